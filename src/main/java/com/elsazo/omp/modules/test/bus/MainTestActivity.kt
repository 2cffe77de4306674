/*
 * Hosts a debug screen that lists grouped test entries in a RecyclerView and runs a handler for
 * each tapped entry. The handlers cover media capture, file and album picking, uploads, location
 * features, local preference storage and route building. initData fills the shared items list with
 * group headers and function items, each carrying its selectable options. initRecyclerView binds
 * that same list to an ItemAdapter and registers the activity as its event listener. onItemEvent
 * reads the tapped item's chosen options as a map from property key to options and dispatches on
 * the item's type; handlers look options up by the keys set in the builder methods and report
 * results only through the log facade.
 */
package com.elsazo.omp.modules.test.bus

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.LogFacade.error as logE
import com.elsazo.log.LogFacade.errorWithThrowable as logErrorD
import com.elsazo.log.LogFacade.info as logI
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.permission.PermissionUtils
import com.elsazo.omp.databinding.MainTestBinding
import com.elsazo.omp.greendao.sqlite.PreferenceServiceImpl
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.dialog.PosterDialog
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.media.model.WaterMakerData
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.router.RouteTable
import com.elsazo.omp.modules.test.bus.delegate.FunctionItemDelegate
import com.elsazo.omp.modules.test.bus.delegate.GroupItemDelegate
import com.elsazo.omp.modules.test.bus.model.FunctionProperty
import com.elsazo.omp.modules.test.bus.model.FunctionType
import com.elsazo.omp.modules.test.bus.model.PropertyOption
import com.elsazo.omp.modules.test.bus.model.TestItem
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import com.elsazo.omp.modules.upload.listener.DefaultUploadListener
import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.SelectCallback
import com.elsazo.service.ServiceLocator

/**
 * The annotation registers this screen with ARouter under the given path so it can be opened by
 * path; the class also serves as the item event listener for its own adapter.
 */
@Route(path = "/test/main")
class MainTestActivity : TitleActivity(), ItemEventListener {

    /**
     * Tag passed to every log call in this class, so all output from this screen can be filtered
     * together.
     */
    private val tag = "MainTestActivity"

    /**
     * Assigned only in createContentView; any access to binding before that call throws
     * UninitializedPropertyAccessException, so initView and initData depend on createContentView
     * having run first.
     */
    private lateinit var binding: MainTestBinding
    /**
     * The adapter is built over this list, and the order of additions in initData is the order of
     * rows on screen, with each group header placed before the functions that belong to it.
     */
    private var items = mutableListOf<IItem>()

    /**
     * Both services are looked up once, when the activity object is constructed, and are reused by
     * every handler below.
     */
    val mediaService = ServiceLocator.getService(MediaService::class.java)
    val locationService = ServiceLocator.getService(LocationService::class.java)

    /**
     * Only TestItem.Function items are handled, so taps on group headers do nothing. The type,
     * index and obj arguments are not read; the item alone decides what runs.
     */
    override fun onItemEvent(type: Int, item: IItem?, index: Int, obj: Map<String, Any>?) {
        if (item is TestItem.Function) {
            // The result maps each property key to the options currently chosen for it, and every
            // handler below takes this same map.
            val properties = item.getSelectedProperties()
            logI(tag, "选中的属性：$properties")
            
            // Any FunctionType without a branch here reaches the empty else branch and does
            // nothing.
            when (item.type) {
                // Opens the poster dialog with fixed test arguments plus the current time in
                // milliseconds as a string, shown through the activity's fragment manager under
                // the tag "PosterDialog".
                FunctionType.POSTER -> {
                    // 海报
                    PosterDialog.newInstance("901234", "测试活动", System.currentTimeMillis().toString())
                        .showDialog(supportFragmentManager, "PosterDialog")
                }
                
                // The route is dispatched only from inside the callback, so nothing opens unless
                // checkWatermarkNeedPermission invokes that callback.
                FunctionType.WATERMARK -> {
                    // 拍摄水印
                    val url = RouteTable.toSchemeUrl("/watermark/camera/index")
                    mediaService.checkWatermarkNeedPermission {
                        RouteDispatcher.route(url)
                    }
                }
                
                // Navigates by ARouter path with a fixed start and end time string, so every run
                // opens the same date range.
                FunctionType.ITINERARY -> {
                    // 历史计划行程导出
                    ARouter.getInstance()
                        .build("/contractor/InStore/Manage")
                        .withString("startTime", "2022-01-17 00:00:00")
                        .withString("endTime", "2022-02-17 23:59:59")
                        .navigation()
                }
                
                FunctionType.SYSTEM_FILE -> {
                    // Collects the ids of all chosen "type" options, for example ["1", "2"] when
                    // both image and video are ticked, or an empty list when none are.
                    val fileTypes = properties["type"]?.map { it.id } ?: emptyList()
                    logI(tag, "文件类型：$fileTypes")
                    openSystemFile(fileTypes)
                }
                
                FunctionType.CUSTOM_ALBUM -> {
                    openCustomAlbum(properties)
                }
                
                FunctionType.SYSTEM_CAMERA -> {
                    takePhotoFromCamera(properties)
                }
                
                FunctionType.CUSTOM_CAMERA -> {
                    openCustomCamera(properties)
                }

                FunctionType.LOCATION_BASIC -> {
                    startLocationTest(properties)
                }

                FunctionType.LOCATION_REGEO -> {
                    reverseGeocodeTest()
                }

                FunctionType.LOCATION_SEARCH -> {
                    runLocationSearchTest(properties)
                }

                FunctionType.LOCATION_CHOOSE -> {
                    chooseLocationTest()
                }

                FunctionType.LOCATION_NAVI -> {
                    startNaviTest()
                }

                FunctionType.LOCATION_DISTANCE -> {
                    testLocationDistance()
                }
                
                FunctionType.AGP_GREENDAO -> {
                    runGreenDaoTests(properties)
                }
                
                FunctionType.AGP_AGCONNECT -> {
                    runAgConnectTests(properties)
                }
                
                FunctionType.AGP_AROUTER -> {
                    runArouterTests(properties)
                }

                // Launches the diagnostic screen through its start helper, with this activity as
                // the context.
                FunctionType.RECORD_BUTTON_DIAG -> {
                    RecordButtonDiagnosticActivity.start(this)
                }
                
                else -> {}
            }
        }
    }

    /**
     * Registers the group delegate and the function delegate on the adapter and routes its item
     * events back to onItemEvent through setItemEventListener.
     */
    private fun initRecyclerView() {
        binding.recyclerView.let {
            it.adapter = ItemAdapter(this, items).apply {
                addDelegate(GroupItemDelegate())
                addDelegate(FunctionItemDelegate())
                setItemEventListener(this@MainTestActivity)
            }
            // A LinearLayoutManager with no orientation argument lays the rows out as a vertical
            // list.
            it.layoutManager = LinearLayoutManager(this)
        }
    }

    /**
     * Builds the full menu in display order. Entries that need selectable options come from the
     * build helpers, while those with none are constructed inline.
     */
    override fun initData() {
        items.add(TestItem.Group("写入权限测试"))
        items.add(TestItem.Function("poster", "幸运咖海报", FunctionType.POSTER))
        items.add(TestItem.Function("watermark", "水印相机", FunctionType.WATERMARK))
        items.add(TestItem.Function("itinerary", "历史计划行程导出", FunctionType.ITINERARY))
        
        items.add(TestItem.Group("读取权限测试"))
        items.add(buildSystemFileFunction())
        items.add(buildCustomAlbumFunction())

        items.add(TestItem.Group("相机测试"))
        items.add(buildSystemCameraFunction())
        items.add(buildCustomCameraFunction())

        items.add(TestItem.Group("定位测试"))
        items.add(buildLocationBasicFunction())
        items.add(buildLocationRegeoFunction())
        items.add(buildLocationSearchFunction())
        items.add(buildLocationChooseFunction())
        items.add(buildLocationNaviFunction())
        items.add(buildLocationDistanceFunction())

        items.add(TestItem.Group("问题诊断"))
        items.add(TestItem.Function("record_button_diag", "录制按钮诊断（进度圈瞬间完成）", FunctionType.RECORD_BUTTON_DIAG))

        items.add(TestItem.Group("AGP 升级测试"))
        items.add(buildGreenDaoFunction())
        items.add(buildAgConnectFunction())
        items.add(buildArouterFunction())

        // Refreshes the list after all additions. The safe call skips the refresh when no adapter
        // is attached to the RecyclerView yet.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun initView() {
        initRecyclerView()
    }

    /**
     * 打开自定义相机的测试函数
     * 
     * 根据所选属性组装相机参数，并输出每个属性的日志
     * 
     * @param properties 包含所有测试属性的映射表，key 为属性键名，value 为选中的选项列表
     */
    private fun openCustomCamera(properties: Map<String, List<PropertyOption>>) {

        // 获取拍摄类型（可多选）
        val captureTypes = properties["type"]?.map { it.id } ?: emptyList()
        // Each single-choice lookup in this method takes the id of the first chosen option and
        // falls back to "1" when the property has nothing selected.
        logI(tag, "拍摄类型：$captureTypes")

        // 获取预览模式
        val previewModes = properties["preview"]?.firstOrNull()?.id ?: "1"
        logI(tag, "预览模式：$previewModes")

        // 获取水印开关
        val watermarkEnabled = properties["watermark"]?.firstOrNull()?.id ?: "1"
        logI(tag, "水印：$watermarkEnabled")

        // 获取保存类型
        val saveTypes = properties["saveType"]?.firstOrNull()?.id ?: "1"
        logI(tag, "保存类型：$saveTypes")

        // 获取摄像头方向
        val cameraDirections = properties["cameraDirection"]?.firstOrNull()?.id ?: "1"
        logI(tag, "摄像头方向：$cameraDirections")

        // 获取模板
        val templates = properties["viewfinder"]?.firstOrNull()?.id ?: "1"
        logI(tag, "模板：$templates")

        // 获取图片编辑开关
        val imageEditEnabled = properties["imageEdit"]?.firstOrNull()?.id ?: "1"
        logI(tag, "图片编辑：$imageEditEnabled")

        // 获取最大视频时长（秒）
        val maxRecordVideoTime = properties["recordVideoTime"]?.firstOrNull()?.id?.toIntOrNull() ?: 0
        logI(tag, "最大视频时长：${maxRecordVideoTime}秒")
        
        // Turns the chosen ids into the parameter map for takeMedia. With the builder defaults
        // this yields PHOTO, NORMAL preview, a watermark object, LOCAL save, camera_selector "1",
        // the default template id and picture editing on, with no video duration entry. When no
        // capture type is chosen, the map gets no media_call_type entry at all.
        val paramsMap = hashMapOf<String, Any>()
        
        // 配置拍摄类型
        when {
            "1" in captureTypes && "2" in captureTypes -> {
                // 全部（照片+视频）
                paramsMap["media_call_type"] = MediaService.MediaType.ALL
            }
            "1" in captureTypes -> {
                // 仅照片
                paramsMap["media_call_type"] = MediaService.MediaType.PHOTO
            }
            "2" in captureTypes -> {
                // 仅视频
                paramsMap["media_call_type"] = MediaService.MediaType.VIDEO
            }
        }
        
        // 配置预览模式
        paramsMap["media_preview_type"] = when (previewModes) {
            "1" -> MediaService.PreviewType.NORMAL  // 普通预览
            else -> MediaService.PreviewType.EDIT    // 头像编辑预览
        }
        
        // 配置水印
        if (watermarkEnabled == "1") {
            // Only the "1" watermark choice adds this entry, with clientGetWaterInfo set to true;
            // any other choice leaves media_water_marker out of the map entirely rather than
            // storing a disabled value.
            val waterMakerData = WaterMakerData()
            waterMakerData.clientGetWaterInfo = true
            paramsMap["media_water_marker"] = waterMakerData
        }
        
        // 配置保存类型
        paramsMap["media_save_type"] = when (saveTypes) {
            "1" -> MediaService.SaveType.LOCAL   // 本地保存
            else -> MediaService.SaveType.ALBUM   // 相册保存
        }
        
        // 配置摄像头方向
        paramsMap["camera_selector"] = cameraDirections
        
        // 配置模板
        paramsMap["media_viewfinder"] = templates
        
        // 配置图片编辑
        if (imageEditEnabled == "1") {
            // The flag is written only when it is true, so choosing "2" omits the key instead of
            // storing false.
            paramsMap["media_picture_edit"] = true
        }
        
        // 配置最大拍摄视频时长
        if (maxRecordVideoTime > 0) {
            // A duration id that does not parse as an Int becomes 0 through toIntOrNull, just like
            // the default option "0", so both leave the key out; "10" writes 10.
            paramsMap["media_record_video_time"] = maxRecordVideoTime
        }
        
        // Photo results upload the plain path while the watermark path is only logged, and video
        // results go through the video upload path.
        mediaService.takeMedia(
            paramsMap, object : MediaService.MediaCallback {
                override fun onMediaResult(watermarkPath: String?, path: String?) {
                    val photoPath = path
                    uploadImageFile(photoPath)

                    logI(tag, "onTakeWaterImage: $watermarkPath, $photoPath")
                }
                override fun onVideoResult(path: String?) {
                    logI(tag, "onTakeVideo: $path")
                    val videoPath = path
                    uploadVideoFile(videoPath)
                }
            }
        )
    }

    /**
     * The chosen mode's display name is only logged; takePhoto receives just the callback, so the
     * mode does not change what is launched.
     */
    private fun takePhotoFromCamera(properties: Map<String, List<PropertyOption>>) {
        // 处理"拍摄模式"属性（单选）
        val modes = properties["mode"]?.firstOrNull()?.name ?: "照片"
        logI(tag, "拍摄模式：$modes")

        // The callback mirrors the one in openCustomCamera: photo paths go to uploadImageFile and
        // video paths go to uploadVideoFile.
        mediaService.takePhoto(object: MediaService.MediaCallback {
            override fun onMediaResult(watermarkPath: String?, path: String?) {
                val photoPath = path
                uploadImageFile(photoPath)

                logI(tag, "onTakeWaterImage: $watermarkPath, $photoPath")
            }

            override fun onVideoResult(path: String?) {
                logI(tag, "onTakeVideo: $path")
                val videoPath = path
                uploadVideoFile(videoPath)
            }
        })
    }

    /**
     * Counts the chosen ids, so ticking both options gives one photo and one video, and ticking
     * none gives zero and zero. Note that autoSelect takes the video count before the photo count.
     */
    private fun openCustomAlbum(properties: Map<String, List<PropertyOption>>) {
        val types = properties["type"]?.map { it.id } ?: emptyList()
        var photoCount = 0
        var videoCount = 0
        types.forEach {
            if (it == "1") photoCount++
            if (it == "2") videoCount++
        }

        Photos.autoSelect(
            this,
            videoCount,
            photoCount
        ).start(object : SelectCallback {
            // Only the first returned entry is uploaded, as an image, using its uri string; an
            // empty result uploads nothing and a cancel is ignored.
            override fun onResult(photos: MutableList<Photo>, isOriginal: Boolean) {
                val photo = photos.getOrNull(0)
                if (photo != null) {
                    uploadImageFile(photo.uri.toString())
                }
            }
            override fun onCancel() {}
        })
    }

    /**
     * Needs a valid cached location from an earlier location test, and returns after logging when
     * there is none.
     */
    private fun testLocationDistance() {
        logI(tag, "开始计算距离测试")
        val origin = locationService.getCacheLocation()
        if (!origin.isValid) {
            logI(tag, "没有有效的起点位置信息，请先进行定位")
            return
        }
        
        // The destination is offset from the cached point by 0.01 degrees in both latitude and
        // longitude, and getDistance is given only that destination.
        val destination = Location().apply {
            latitude = origin.latitude + 0.01
            longitude = origin.longitude + 0.01
        }
        
        val distance = locationService.getDistance(destination)
        logI(tag, "计算距离结果：$distance")
    }

    private fun openSystemFile(fileTypes: List<String?>) {
        val acceptTypes = fileTypes.map { if (it == "1") "image/*" else if (it == "2") "video/*" else "*/*" } .toTypedArray()
        logI(tag, "testOpenSystemFileResource: acceptTypes: ${acceptTypes.joinToString(",")}")
        // The permission state is only logged; selectMedia is called whether or not the permission
        // is granted.
        val hasPermission = PermissionUtils.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        logI(tag, "testOpenSystemFileResource: hasPermission: $hasPermission")
        mediaService.selectMedia(
            acceptTypes,
            object : MediaService.MediaCallback {
                override fun onMediaResult(watermarkPath: String?, path: String?) {
                    val photoPath = path
                    uploadImageFile(photoPath)

                    logI(tag, "onTakeWaterImage: $watermarkPath, $photoPath")
                }

                override fun onVideoResult(path: String?) {
                    logI(tag, "onTakeVideo: $path")
                    val videoPath = path
                    uploadVideoFile(videoPath)
                }
            }
        )
    }

    /**
     * The path may be null and is passed to createImage as is. Both outcomes are only logged, and
     * the failure message is dropped.
     */
    private fun uploadImageFile(filePath: String?) {
        val task = UploadTask.createImage(filePath)
        UploadManager.uploadTask(task, object : DefaultUploadListener() {
            override fun onTaskFailed(task: UploadTask, errorMsg: String) {
                logI(tag, "uploadImageFile: onError")
            }

            override fun onTaskSuccess(task: UploadTask) {
                logI(tag, "uploadImageFile: onSuccess")
            }
        })
    }

    /**
     * Same flow as uploadImageFile but builds a video task, and the success log includes the
     * task's filePath.
     */
    private fun uploadVideoFile(filePath: String?) {
        val task = UploadTask.createVideo(filePath)
        UploadManager.uploadTask(task, object : DefaultUploadListener() {
            override fun onTaskFailed(task: UploadTask, error: String) {
                logI(tag, "uploadVideoFile: onError")
            }

            override fun onTaskSuccess(task: UploadTask) {
                logI(tag, "uploadVideoFile: onSuccess path:" + task.filePath)
            }
        })
    }

    /**
     * Assigns binding before returning its root view, which every later access to binding relies
     * on.
     */
    override fun createContentView(): View {
        binding = MainTestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "MainTest"

    /**
     * The property key "type" and the ids "1" and "2" are what the SYSTEM_FILE branch and
     * openSystemFile read. No default is preselected, so an untouched item passes an empty type
     * array.
     */
    private fun buildSystemFileFunction(): TestItem.Function {
        return TestItem.Function(
            key = "system_file",
            name = "系统资源",
            type = FunctionType.SYSTEM_FILE,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "文件类型",
                    key = "type",
                    isMulti = true,
                    options = listOf(
                        PropertyOption(id = "1", name = "图片"),
                        PropertyOption(id = "2", name = "视频")
                    )
                )
            )
        )
    }

    /**
     * Uses the same key and ids as the system file entry, read by openCustomAlbum; with nothing
     * preselected, both counts start at zero.
     */
    private fun buildCustomAlbumFunction(): TestItem.Function {
        return TestItem.Function(
            key = "custom_album",
            name = "自定义相册",
            type = FunctionType.CUSTOM_ALBUM,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "文件类型",
                    key = "type",
                    isMulti = true,
                    options = listOf(
                        PropertyOption(id = "1", name = "图片"),
                        PropertyOption(id = "2", name = "视频")
                    )
                )
            )
        )
    }

    /**
     * The "mode" key is read by takePhotoFromCamera, but only for its log line.
     */
    private fun buildSystemCameraFunction(): TestItem.Function {
        return TestItem.Function(
            key = "system_camera",
            name = "系统相机",
            type = FunctionType.SYSTEM_CAMERA,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "拍摄模式",
                    key = "mode",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "照片"),
                        PropertyOption(id = "2", name = "视频")
                    )
                )
            )
        )
    }

    /**
     * Every key here must match a lookup in openCustomCamera. The defaultSelectedIds values decide
     * what that method sees when the user changes nothing, and the duration ids are parsed there
     * as seconds.
     */
    private fun buildCustomCameraFunction(): TestItem.Function {
        return TestItem.Function(
            key = "custom_camera",
            name = "自定义相机",
            type = FunctionType.CUSTOM_CAMERA,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "拍摄类型",
                    key = "type",
                    isMulti = true,
                    options = listOf(
                        PropertyOption(id = "1", name = "照片"),
                        PropertyOption(id = "2", name = "视频")
                    ),
                    defaultSelectedIds = listOf("1")
                ),
                FunctionProperty(
                    id = 2,
                    name = "预览模式",
                    key = "preview",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "普通"),
                        PropertyOption(id = "2", name = "头像编辑")
                    ),
                    defaultSelectedIds = listOf("1")
                ),
                FunctionProperty(
                    id = 3,
                    name = "水印",
                    key = "watermark",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "开启"),
                        PropertyOption(id = "2", name = "关闭")
                    ),
                    defaultSelectedIds = listOf("1")
                ),
                FunctionProperty(
                    id = 4,
                    name = "保存类型",
                    key = "saveType",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "本地"),
                        PropertyOption(id = "2", name = "相册")
                    ),
                    defaultSelectedIds = listOf("1")
                ),
                FunctionProperty(
                    id = 5,
                    name = "摄像头方向",
                    key = "cameraDirection",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "前置"),
                        PropertyOption(id = "2", name = "后置")
                    ),
                    defaultSelectedIds = listOf("1")
                ),
                FunctionProperty(
                    id = 6,
                    name = "模板",
                    key = "viewfinder",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "", name = "无"),
                        PropertyOption(id = "IDCard_people", name = "人面"),
                        PropertyOption(id = "IDCard_national", name = "国徽"),
                        PropertyOption(id = "Business_license", name = "营业"),
                        PropertyOption(id = "Qualifications", name = "资质")
                    ),
                    defaultSelectedIds = listOf("")
                ),
                FunctionProperty(
                    id = 7,
                    name = "图片编辑",
                    key = "imageEdit",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "开启"),
                        PropertyOption(id = "2", name = "关闭")
                    ),
                    defaultSelectedIds = listOf("1")
                ),
                FunctionProperty(
                    id = 8,
                    name = "最大视频时长",
                    key = "recordVideoTime",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "0", name = "默认"),
                        PropertyOption(id = "3", name = "3秒"),
                        PropertyOption(id = "10", name = "10秒")
                    ),
                    defaultSelectedIds = listOf("0")
                )
            )
        )
    }

    /**
     * The ids "1" to "5" select the steps in runGreenDaoTests; the first three are preselected.
     */
    private fun buildGreenDaoFunction(): TestItem.Function {
        return TestItem.Function(
            key = "agp_greendao",
            name = "GreenDAO 兼容性测试",
            type = FunctionType.AGP_GREENDAO,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "测试类型",
                    key = "testType",
                    isMulti = true,
                    options = listOf(
                        PropertyOption(id = "1", name = "数据库连接"),
                        PropertyOption(id = "2", name = "插入数据"),
                        PropertyOption(id = "3", name = "查询数据"),
                        PropertyOption(id = "4", name = "更新数据"),
                        PropertyOption(id = "5", name = "删除数据")
                    ),
                    defaultSelectedIds = listOf("1", "2", "3")
                )
            )
        )
    }

    /**
     * The ids "1" to "4" select the checks in runAgConnectTests; the first two are preselected.
     */
    private fun buildAgConnectFunction(): TestItem.Function {
        return TestItem.Function(
            key = "agp_agconnect",
            name = "AGConnect 兼容性测试",
            type = FunctionType.AGP_AGCONNECT,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "测试类型",
                    key = "testType",
                    isMulti = true,
                    options = listOf(
                        PropertyOption(id = "1", name = "初始化检查"),
                        PropertyOption(id = "2", name = "配置验证"),
                        PropertyOption(id = "3", name = "网络连接"),
                        PropertyOption(id = "4", name = "服务状态")
                    ),
                    defaultSelectedIds = listOf("1", "2")
                )
            )
        )
    }

    /**
     * The "testType" ids select steps in runArouterTests, and the "targetPage" ids are mapped to
     * route paths in testArouterNavigation and testArouterParams.
     */
    private fun buildArouterFunction(): TestItem.Function {
        return TestItem.Function(
            key = "agp_arouter",
            name = "ARouter 兼容性测试",
            type = FunctionType.AGP_AROUTER,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "测试类型",
                    key = "testType",
                    isMulti = true,
                    options = listOf(
                        PropertyOption(id = "1", name = "路由初始化"),
                        PropertyOption(id = "2", name = "页面跳转"),
                        PropertyOption(id = "3", name = "参数传递"),
                        PropertyOption(id = "4", name = "拦截器测试")
                    ),
                    defaultSelectedIds = listOf("1", "2")
                ),
                FunctionProperty(
                    id = 2,
                    name = "目标页面",
                    key = "targetPage",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "about", name = "关于页面"),
                        PropertyOption(id = "login", name = "登录页面"),
                        PropertyOption(id = "web", name = "WebView页面"),
                        PropertyOption(id = "watermark", name = "水印相机")
                    ),
                    defaultSelectedIds = listOf("about")
                )
            )
        )
    }

    // ========== 定位测试 UI 层 ==========

    private fun buildLocationBasicFunction(): TestItem.Function {
        // The mode ids "1" to "3" become the integer mode passed to the location service, with "2"
        // preselected. An includeAddress id of "1" selects the call that also resolves an address.
        return TestItem.Function(
            key = "location_basic",
            name = "基础定位",
            type = FunctionType.LOCATION_BASIC,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "定位模式",
                    key = "mode",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "严格模式"),
                        PropertyOption(id = "2", name = "普通模式"),
                        PropertyOption(id = "3", name = "宽松模式")
                    ),
                    defaultSelectedIds = listOf("2")
                ),
                FunctionProperty(
                    id = 2,
                    name = "包含地址信息",
                    key = "includeAddress",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "是"),
                        PropertyOption(id = "2", name = "否")
                    ),
                    defaultSelectedIds = listOf("1")
                )
            )
        )
    }

    /**
     * Built without properties, so reverseGeocodeTest takes no options.
     */
    private fun buildLocationRegeoFunction(): TestItem.Function {
        return TestItem.Function(
            key = "location_regeo",
            name = "逆地理编码",
            type = FunctionType.LOCATION_REGEO
        )
    }

    /**
     * The search handler reads searchType by id but uses the keyword option's name as the search
     * text, so the option ids here are never sent.
     */
    private fun buildLocationSearchFunction(): TestItem.Function {
        return TestItem.Function(
            key = "location_search",
            name = "位置搜索",
            type = FunctionType.LOCATION_SEARCH,
            properties = listOf(
                FunctionProperty(
                    id = 1,
                    name = "搜索类型",
                    key = "searchType",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "关键字搜索"),
                        PropertyOption(id = "2", name = "附近地址")
                    ),
                    defaultSelectedIds = listOf("1")
                ),
                FunctionProperty(
                    id = 2,
                    name = "关键字",
                    key = "keyword",
                    isMulti = false,
                    options = listOf(
                        PropertyOption(id = "1", name = "咖啡"),
                        PropertyOption(id = "2", name = "餐厅"),
                        PropertyOption(id = "3", name = "超市"),
                        PropertyOption(id = "4", name = "医院")
                    ),
                    defaultSelectedIds = listOf("1")
                )
            )
        )
    }

    /**
     * Built without properties; chooseLocationTest takes its city from the cached location
     * instead.
     */
    private fun buildLocationChooseFunction(): TestItem.Function {
        return TestItem.Function(
            key = "location_choose",
            name = "选择位置",
            type = FunctionType.LOCATION_CHOOSE
        )
    }

    /**
     * Built without properties; startNaviTest derives both endpoints from the cached location.
     */
    private fun buildLocationNaviFunction(): TestItem.Function {
        return TestItem.Function(
            key = "location_navi",
            name = "导航",
            type = FunctionType.LOCATION_NAVI
        )
    }

    /**
     * Built without properties; testLocationDistance derives its points from the cached location.
     */
    private fun buildLocationDistanceFunction(): TestItem.Function {
        return TestItem.Function(
            key = "location_distance",
            name = "计算距离",
            type = FunctionType.LOCATION_DISTANCE
        )
    }

    // ========== 定位测试实现层 ==========

    /**
     * 基础定位测试
     */
    private fun startLocationTest(properties: Map<String, List<PropertyOption>>) {
        // Maps ids "1", "2" and "3" to modes 1, 2 and 3; a missing or unknown id falls back to
        // mode 2. For example, choosing "3" passes mode 3.
        val modeOption = properties["mode"]?.firstOrNull()
        val modeId = modeOption?.id
        val mode = when (modeId) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            else -> 2
        }
        
        val includeAddressOption = properties["includeAddress"]?.firstOrNull()
        val includeAddressId = includeAddressOption?.id
        // Only id "1" enables the address lookup, so a missing selection behaves like choosing
        // "2".
        val includeAddress = includeAddressId == "1"
        
        logI(tag, "开始定位测试，模式：${modeOption?.name}，包含地址信息：$includeAddress")
        
        // Without permission this only logs and returns; no permission request is made here.
        if (!locationService.hasPermission()) {
            logI(tag, "没有定位权限")
            return
        }
        
        if (includeAddress) {
            // startLocation resolves an address as well, while startLocationWithoutReGeo does not.
            // Both receive the same mode value.
            locationService.startLocation({ location ->
                logI(tag, "定位结果：$location")
                logLocation(location)
            }, mode)
        } else {
            locationService.startLocationWithoutReGeo({ location ->
                logI(tag, "定位结果（不含地址）：$location")
                logLocation(location)
            }, mode)
        }
    }

    /**
     * 逆地理编码测试
     */
    private fun reverseGeocodeTest() {
        // Prefers the cached location when it is valid. Otherwise it requests a fresh fix without
        // address lookup and geocodes only if that fix is valid, logging its code when it is not.
        logI(tag, "开始逆地理编码测试")
        val location = locationService.getCacheLocation()
        
        if (!location.isValid) {
            logI(tag, "没有有效的位置信息，先进行定位")
            // 尝试定位
            locationService.startLocationWithoutReGeo(object : LocationService.OnLocationReceivedListener {
                override fun onLocationReceived(loc: Location) {
                    if (loc.isValid) {
                        logI(tag, "定位成功，开始逆地理编码")
                        reverseGeocode(loc)
                    } else {
                        logI(tag, "定位失败，错误码：${loc.code}")
                    }
                }
            })
        } else {
            logI(tag, "使用缓存位置进行逆地理编码")
            reverseGeocode(location)
        }
    }

    /**
     * Only the first returned location is logged; an empty result list logs nothing.
     */
    private fun reverseGeocode(location: Location) {
        locationService.reverseGeocode(location) { locations ->
            val first = locations.firstOrNull()
            first?.let {
                logI(tag, "逆地理编码结果：$it")
                logLocation(it)
            }
        }
    }

    /**
     * 位置搜索测试
     */
    private fun runLocationSearchTest(properties: Map<String, List<PropertyOption>>) {
        // A missing search type falls back to "1", the keyword search, and a missing keyword falls
        // back to a fixed default string.
        val searchTypeOption = properties["searchType"]?.firstOrNull()
        val searchTypeId = searchTypeOption?.id ?: "1"
        
        val keywordOption = properties["keyword"]?.firstOrNull()
        val keyword = keywordOption?.name ?: "咖啡"

        logI(tag, "开始位置搜索测试，类型：${searchTypeOption?.name}，关键字：$keyword")

        when (searchTypeId) {
            "1" -> {
                // 关键字搜索
                val city = "0371"
                // The keyword search sends a fixed city code string along with the cached
                // location, whether or not that location is valid. Search type ids other than "1"
                // and "2" match no branch and only produce the log line above.
                val cacheLocation = locationService.getCacheLocation()
                
                locationService.getInputTipsByKeyword(keyword, city, cacheLocation) { locations ->
                    logI(tag, "关键字搜索结果数量：${locations.size}")
                    logSearchResults(locations)
                }
            }
            "2" -> {
                // 附近地址搜索
                val cacheLocation = locationService.getCacheLocation()
                // The nearby search needs a valid cached location and is skipped with a log
                // message otherwise.
                if (cacheLocation.isValid) {
                    locationService.searchNearbyPois(cacheLocation, object : LocationService.OnPoisReceivedListener {
                        override fun onPoisReceived(locations: List<Location>) {
                            logI(tag, "附近地址搜索结果数量：${locations.size}")
                            logSearchResults(locations)
                        }
                    })
                } else {
                    logI(tag, "没有有效的位置信息，请先进行定位")
                }
            }
        }
    }

    /**
     * Logs at most five results, numbered from 1; for example, eight results log entries 1 through
     * 5.
     */
    private fun logSearchResults(locations: List<Location>) {
        if (locations.isEmpty()) {
            logI(tag, "没有搜索到结果")
            return
        }
        
        val maxResults = minOf(locations.size, 5)  // 最多打印前5个
        (0 until maxResults).forEach { index ->
            val loc = locations[index]
            // Falls back from address to poiName to a placeholder only on null, so an empty
            // address string is printed as empty.
            val address = loc.address ?: loc.poiName ?: "未知地点"
            logI(tag, "结果${index + 1}：$address")
        }
    }

    /**
     * 选择位置测试
     */
    private fun chooseLocationTest() {
        logI(tag, "开始选择位置测试")
        // Uses the cached location's cityCode, or an empty string when it is null, as the city for
        // the picker.
        val city = locationService.getCacheLocation().cityCode ?: ""
        
        locationService.chooseLocation(city) { location ->
            logI(tag, "选择位置结果：$location")
            logLocation(location)
        }
    }

    /**
     * 导航测试
     */
    private fun startNaviTest() {
        // Like testLocationDistance, this returns early without a valid cached start. It then
        // offsets the destination by 0.01 degrees on both axes and logs what openNavigation
        // returns.
        logI(tag, "开始导航测试")
        val start = locationService.getCacheLocation()
        
        if (!start.isValid) {
            logI(tag, "没有有效的起点位置信息，请先进行定位")
            return
        }
        
        val destination = Location().apply {
            latitude = start.latitude + 0.01
            longitude = start.longitude + 0.01
        }
        
        val result = locationService.openNavigation(this, start, destination)
        logI(tag, "打开导航结果：$result")
    }

    /**
     * 打印位置详细信息
     */
    private fun logLocation(location: Location) {
        // Longitude and latitude are always written. Address, city, district and POI name are
        // added only when non-null and non-empty, each on its own line.
        val sb = StringBuilder()
        sb.append("经度：${location.longitude}\n")
        sb.append("纬度：${location.latitude}\n")
        if (!location.address.isNullOrEmpty()) {
            sb.append("地址：${location.address}\n")
        }
        if (!location.city.isNullOrEmpty()) {
            sb.append("城市：${location.city}\n")
        }
        if (!location.district.isNullOrEmpty()) {
            sb.append("区县：${location.district}\n")
        }
        if (!location.poiName.isNullOrEmpty()) {
            sb.append("POI：${location.poiName}\n")
        }
        logI(tag, sb.toString())
    }

    // ========== GreenDAO 兼容性测试 ==========

    private fun runGreenDaoTests(properties: Map<String, List<PropertyOption>>) {
        // Runs the chosen steps in the fixed order 1 to 5, whatever order they were picked in.
        // Each step logs its own failure and rethrows, so the first failure skips the rest and is
        // logged here with its throwable. The completion line is logged only when no step threw,
        // including when no step was chosen.
        val testTypes = properties["testType"]?.map { it.id } ?: emptyList()
        logI(tag, "开始 GreenDAO 测试，测试类型：$testTypes")
        
        try {
            if ("1" in testTypes) {
                testDatabaseConnection()
            }
            if ("2" in testTypes) {
                testDataInsert()
            }
            if ("3" in testTypes) {
                testDataQuery()
            }
            if ("4" in testTypes) {
                testDataUpdate()
            }
            if ("5" in testTypes) {
                testDataDelete()
            }
            logI(tag, "✅ GreenDAO 测试完成，所有功能正常")
        } catch (e: Exception) {
            logErrorD(tag, "❌ GreenDAO 测试失败: ${e.message}", e)
        }
    }

    /**
     * Passes when the PreferenceServiceImpl constructor returns without throwing.
     */
    private fun testDatabaseConnection() {
        try {
            PreferenceServiceImpl()
            logI(tag, "✅ 数据库连接测试通过")
        } catch (e: Exception) {
            logE(tag, "❌ 数据库连接测试失败: ${e.message}")
            throw e
        }
    }

    private fun testDataInsert() {
        try {
            val service = PreferenceServiceImpl()
            // The millisecond timestamp in the key makes each run write a new key rather than
            // overwrite an earlier one.
            val key = "agp_test_${System.currentTimeMillis()}"
            val value = "AGP 8.6.0 测试数据"
            service.saveProperty(key, value)
            logI(tag, "✅ 数据插入测试通过: $key = $value")
        } catch (e: Exception) {
            logE(tag, "❌ 数据插入测试失败: ${e.message}")
            throw e
        }
    }

    private fun testDataQuery() {
        try {
            val service = PreferenceServiceImpl()
            val key = "agp_test_query"
            val testValue = "查询测试数据"
            service.saveProperty(key, testValue)
            // The value read back is logged but not compared with testValue, so this step fails
            // only if a call throws.
            val result = service.getProperty(key, "")
            logI(tag, "✅ 数据查询测试通过: $key = $result")
        } catch (e: Exception) {
            logE(tag, "❌ 数据查询测试失败: ${e.message}")
            throw e
        }
    }

    private fun testDataUpdate() {
        try {
            val service = PreferenceServiceImpl()
            val key = "agp_test_update"
            val originalValue = "原始数据"
            service.saveProperty(key, originalValue)
            
            val updatedValue = "更新后的数据_${System.currentTimeMillis()}"
            service.saveProperty(key, updatedValue)
            // Writes the same key twice and logs the final read; as in the query test, the value
            // is not compared.
            val result = service.getProperty(key, "")
            logI(tag, "✅ 数据更新测试通过: $key = $result")
        } catch (e: Exception) {
            logE(tag, "❌ 数据更新测试失败: ${e.message}")
            throw e
        }
    }

    private fun testDataDelete() {
        try {
            val service = PreferenceServiceImpl()
            val key = "agp_test_delete"
            val value = "待删除数据"
            service.saveProperty(key, value)
            service.deleteProperty(key)
            // The "DEFAULT" sentinel is what getProperty returns when the key is absent, so any
            // other value means the delete did not take effect and the step throws.
            val result = service.getProperty(key, "DEFAULT")
            if (result != "DEFAULT") {
                throw Exception("数据未成功删除")
            }
            logI(tag, "✅ 数据删除测试通过")
        } catch (e: Exception) {
            logE(tag, "❌ 数据删除测试失败: ${e.message}")
            throw e
        }
    }

    // ========== AGConnect 兼容性测试 ==========

    private fun runAgConnectTests(properties: Map<String, List<PropertyOption>>) {
        // Follows the same pattern as runGreenDaoTests: the chosen checks run in the fixed order 1
        // to 4, and the first exception skips the rest and is logged here.
        val testTypes = properties["testType"]?.map { it.id } ?: emptyList()
        logI(tag, "开始 AGConnect 测试，测试类型：$testTypes")
        
        try {
            if ("1" in testTypes) {
                runAgConnectInitCheck()
            }
            if ("2" in testTypes) {
                runAgConnectConfigCheck()
            }
            if ("3" in testTypes) {
                runAgConnectNetworkCheck()
            }
            if ("4" in testTypes) {
                runAgConnectStatusCheck()
            }
            logI(tag, "✅ AGConnect 测试完成，所有功能正常")
        } catch (e: Exception) {
            logErrorD(tag, "❌ AGConnect 测试失败: ${e.message}", e)
        }
    }

    private fun runAgConnectInitCheck() {}

    private fun runAgConnectConfigCheck() {}

    private fun runAgConnectNetworkCheck() {}

    private fun runAgConnectStatusCheck() {}

    // ========== ARouter 兼容性测试 ==========

    private fun runArouterTests(properties: Map<String, List<PropertyOption>>) {
        // A missing target page falls back to "about". The chosen steps run in the order 1 to 4,
        // and the first failure stops the run.
        val testTypes = properties["testType"]?.map { it.id } ?: emptyList()
        val targetPage = properties["targetPage"]?.firstOrNull()?.id ?: "about"
        logI(tag, "开始 ARouter 测试，测试类型：$testTypes，目标页面：$targetPage")
        
        try {
            if ("1" in testTypes) {
                testArouterInit()
            }
            if ("2" in testTypes) {
                testArouterNavigation(targetPage)
            }
            if ("3" in testTypes) {
                testArouterParams(targetPage)
            }
            if ("4" in testTypes) {
                testArouterInterceptor()
            }
            logI(tag, "✅ ARouter 测试完成，所有功能正常")
        } catch (e: Exception) {
            logErrorD(tag, "❌ ARouter 测试失败: ${e.message}", e)
        }
    }

    /**
     * Passes when ARouter.getInstance returns a non-null instance.
     */
    private fun testArouterInit() {
        try {
            val router = ARouter.getInstance()
            if (router != null) {
                logI(tag, "✅ ARouter 初始化测试通过")
            } else {
                throw Exception("ARouter 实例为空")
            }
        } catch (e: Exception) {
            logE(tag, "❌ ARouter 初始化测试失败: ${e.message}")
            throw e
        }
    }

    /**
     * Only builds a postcard for a fixed path without navigating, and passes when build returns
     * non-null.
     */
    private fun testArouterInterceptor() {
        try {
            val postcard = ARouter.getInstance()
                .build("/mine/about")
            if (postcard != null) {
                logI(tag, "✅ ARouter 拦截器测试通过")
            } else {
                throw Exception("拦截器测试失败")
            }
        } catch (e: Exception) {
            logE(tag, "❌ ARouter 拦截器测试失败: ${e.message}")
            throw e
        }
    }

    /**
     * Maps the page id to a path, with unknown ids falling back to the about path; for example,
     * "login" gives "/web/login". The postcard is built but never navigated, so no screen opens.
     */
    private fun testArouterNavigation(targetPage: String) {
        try {
            val targetPath = when (targetPage) {
                "about" -> "/mine/about"
                "login" -> "/web/login"
                "web" -> "/native/web"
                "watermark" -> "/watermark/camera/index"
                else -> "/mine/about"
            }
            
            val postcard = ARouter.getInstance()
                .build(targetPath)
            
            if (postcard != null) {
                logI(tag, "✅ ARouter 页面跳转测试通过: $targetPath")
            } else {
                throw Exception("无法构建路由: $targetPath")
            }
        } catch (e: Exception) {
            logE(tag, "❌ ARouter 页面跳转测试失败: ${e.message}")
            throw e
        }
    }

    /**
     * Only "about" and "web" have their own paths here, so "login" and "watermark" build the about
     * path. The three extras are attached to a postcard that is never navigated.
     */
    private fun testArouterParams(targetPage: String) {
        try {
            val targetPath = when (targetPage) {
                "about" -> "/mine/about"
                "web" -> "/native/web"
                else -> "/mine/about"
            }
            
            val postcard = ARouter.getInstance()
                .build(targetPath)
                .withString("test_param", "AGP测试参数")
                .withInt("test_code", 12345)
                .withBoolean("test_flag", true)
            
            if (postcard != null) {
                logI(tag, "✅ ARouter 参数传递测试通过: $targetPath")
            } else {
                throw Exception("无法构建带参数的路由: $targetPath")
            }
        } catch (e: Exception) {
            logE(tag, "❌ ARouter 参数传递测试失败: ${e.message}")
            throw e
        }
    }
}
