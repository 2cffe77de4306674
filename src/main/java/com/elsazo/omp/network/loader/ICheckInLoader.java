package com.elsazo.omp.network.loader;

import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrgCheckInRequest;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.CheckInRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInRequest;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.CheckInLoader}.
 */
public interface ICheckInLoader {

    Observable<ResponseBody> checkTaskLimit(String signInId);

    Observable<ResponseBody> queryCheckInRecord(String checkInId);

    Observable<ResponseBody> getResidentDuration(String date);

    Observable<ResponseBody> getPlanCount();

    Observable<ResponseBody> getMonthlyResidentTasks(String type);

    Observable<ResponseBody> getMultiStoreList(int page, int pageSize);

    Observable<ResponseBody> getContractorType();

    Observable<ResponseBody> getResidentHistoryList(int page, int pageSize, String key);

    Observable<ResponseBody> getMultiStoreMonthlyDuration(String date);

    Observable<ResponseBody> getSignInTypes();

    Observable<ResponseBody> getPunchCardConfig(String date);

    Observable<ResponseBody> orgCheckIn(OrgCheckInRequest request);

    Observable<ResponseBody> getDayRecords(Map<String, Object> params);

    Observable<ResponseBody> punchIn(PunchInRequest reqData);

    Observable<ResponseBody> getWorkPlans(Map<String, Object> params);

    Observable<ResponseBody> getCheckedStatistics(OrgCheckInRequest request);

    Observable<ResponseBody> submitCheckIn(CheckInRequest request);

    Observable<ResponseBody> submitOrgCheckIn(OrgCheckInRequest request);

    Observable<ResponseBody> getUncheckedStatistics(OrgCheckInRequest request);
}
