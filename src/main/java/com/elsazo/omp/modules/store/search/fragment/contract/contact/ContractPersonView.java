/*
 * Declares a view that receives a nullable list of ContractPersonData, with a static helper that
 * supplies the default argument and forwards the call.
 */
package com.elsazo.omp.modules.store.search.fragment.contract.contact;

import com.elsazo.omp.base.inter.BaseInfoView;
import com.elsazo.omp.modules.store.search.fragment.contract.model.ContractPersonData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ContractPersonView extends BaseInfoView {
    void updateContractPersonList(@Nullable List<ContractPersonData> list);

    final class DefaultImpls {
        // 未传参数时 list 默认为 null
        public static void updateContractPersonList$default(ContractPersonView view, List list, int mask, Object handler) {
            // A non-null handler is refused with an exception, so only the plain forwarding path
            // runs.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateContractPersonList");
            }
            // With bit 1 of mask set the view gets null and the caller's list is ignored; mask 0
            // forwards list unchanged.
            view.updateContractPersonList((mask & 1) != 0 ? null : list);
        }
    }
}
