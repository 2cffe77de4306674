/*
 * Declares the check-in calls: task limits, resident duration and history, multi-store lists and
 * monthly duration, sign-in types, lists, calendars and statistics, work plans, day records,
 * punching and check-in submission. Each returns an Observable of the raw response body.
 */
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

    Observable<ResponseBody> checkTaskLimit(String shopId);

    Observable<ResponseBody> queryCheckInRecord(String checkInId);

    Observable<ResponseBody> getResidentDuration(String shopId);

    Observable<ResponseBody> getPlanCount();

    Observable<ResponseBody> getMonthlyResidentTasks(String shopId);

    /**
     * Paging is by page number and page size, the same pair getResidentHistoryList takes along
     * with its status filter.
     */
    Observable<ResponseBody> getMultiStoreList(int page, int pageSize);

    Observable<ResponseBody> getContractorType();

    Observable<ResponseBody> getResidentHistoryList(int page, int pageSize, String status);

    Observable<ResponseBody> getMultiStoreMonthlyDuration(String contractorId);

    Observable<ResponseBody> getSignInTypes();

    Observable<ResponseBody> getPunchCardButton(String organizationId);

    /**
     * Shares OrgCheckInRequest with getCheckedStatistics, getSignInCalendar and
     * getUncheckedStatistics, so one filled request can drive all four.
     */
    Observable<ResponseBody> getSignInList(OrgCheckInRequest request);

    /**
     * Like getWorkPlans, this takes an untyped map, so the signature fixes no keys.
     */
    Observable<ResponseBody> getDayRecords(Map<String, Object> params);

    Observable<ResponseBody> punchIn(PunchInRequest reqData);

    Observable<ResponseBody> getWorkPlans(Map<String, Object> params);

    Observable<ResponseBody> getCheckedStatistics(OrgCheckInRequest request);

    Observable<ResponseBody> submitCheckIn(CheckInRequest request);

    Observable<ResponseBody> getSignInCalendar(OrgCheckInRequest request);

    Observable<ResponseBody> getUncheckedStatistics(OrgCheckInRequest request);
}
