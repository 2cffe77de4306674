/*
 * Shows the debug management screen, which is reachable through the router path "/debug/manage".
 * Its content comes from a view binding, and its only entry opens RecordButtonDiagnosticActivity.
 */
package com.elsazo.omp.base.debug

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.databinding.DebugManageBinding
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.test.bus.RecordButtonDiagnosticActivity

@Route(path = "/debug/manage")
class DebugManageActivity : TitleActivity() {

    private lateinit var binding: DebugManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createContentView(): View {
        // initView and initListener both read binding, so they work only after createContentView
        // has run.
        binding = DebugManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        setTitle("调试管理")

        binding.recordButtonDiagLayout.background = with(ShapeDrawables) {
            solidDrawable(
                color = "#F7F8FC",
                cornerRadius = 8f
            )
        }
    }

    override fun initListener() {
        binding.recordButtonDiagLayout.setOnClickListener {
            // The entry starts the diagnostic screen with this activity as the launching context.
            RecordButtonDiagnosticActivity.start(this)
        }
    }

    /**
     * The name returned here is a fixed string that identifies this page.
     */
    override fun getPageName(): String {
        return "DebugManage"
    }
}
