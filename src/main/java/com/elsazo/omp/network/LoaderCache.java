/*
 * Holds one lazily made instance of each loader behind synchronized getters, so every caller
 * shares the same loader object. Field names follow the class each getter builds, but the declared
 * types are the interfaces callers receive, and these don't always match the names:
 * getSystemLoader, for one, hands back a SystemLoader typed as ReportApi. The unsynchronized
 * getters at the end only forward, so several names reach the same object.
 */
package com.elsazo.omp.network;

import com.elsazo.omp.network.loader.AgreementApi;
import com.elsazo.omp.network.loader.AppStatusApi;
import com.elsazo.omp.network.loader.AttendanceApi;
import com.elsazo.omp.network.loader.ConfigApi;
import com.elsazo.omp.network.loader.FeedbackApi;
import com.elsazo.omp.network.loader.ICheckInLoader;
import com.elsazo.omp.network.loader.IMaterialLoader;
import com.elsazo.omp.network.loader.IMessageLoader;
import com.elsazo.omp.network.loader.IMineTabLoader;
import com.elsazo.omp.network.loader.IOssLoader;
import com.elsazo.omp.network.loader.IPosMaterialTabLoader;
import com.elsazo.omp.network.loader.IUserLoader;
import com.elsazo.omp.network.loader.LocationApi;
import com.elsazo.omp.network.loader.PasswordApi;
import com.elsazo.omp.network.loader.RecommendApi;
import com.elsazo.omp.network.loader.ReportApi;
import com.elsazo.omp.network.loader.SearchApi;
import com.elsazo.omp.network.loader.StatisticsApi;
import com.elsazo.omp.network.loader.UploadApi;
import com.elsazo.omp.network.loader.impl.AppConfigLoaderImpl;
import com.elsazo.omp.network.loader.impl.BacklogLoaderImpl;
import com.elsazo.omp.network.loader.impl.CheckInLoader;
import com.elsazo.omp.network.loader.impl.ContrastiveAnalysisLoaderImpl;
import com.elsazo.omp.network.loader.impl.DataTabLoader;
import com.elsazo.omp.network.loader.impl.HomeLoader;
import com.elsazo.omp.network.loader.impl.MaterialLoader;
import com.elsazo.omp.network.loader.impl.MessageLoader;
import com.elsazo.omp.network.loader.impl.MineTabLoader;
import com.elsazo.omp.network.loader.impl.MsgPushLoaderImpl;
import com.elsazo.omp.network.loader.impl.OssLoader;
import com.elsazo.omp.network.loader.impl.PosMaterialTabLoader;
import com.elsazo.omp.network.loader.impl.PunchLoaderImpl;
import com.elsazo.omp.network.loader.impl.RegionCountryLoaderImpl;
import com.elsazo.omp.network.loader.impl.ShopLoaderImpl;
import com.elsazo.omp.network.loader.impl.SystemLoader;
import com.elsazo.omp.network.loader.impl.TravelPlanLoaderImpl;
import com.elsazo.omp.network.loader.impl.TravelTabLoaderImpl;
import com.elsazo.omp.network.loader.impl.UserLoader;

/**
 * The app's loaders, one of each, made on first use, each named for the loader it makes; the
 * other getters hand out the same loaders under the names some callers use.
 */
public final class LoaderCache {

    /**
     * Made eagerly when the class loads; the public field and getInstance give the same object, so
     * there is never a second cache.
     */
    public static final LoaderCache instance = new LoaderCache();

    /**
     * Each field stays null until its getter first runs and is never reset afterwards.
     */
    private IUserLoader userLoader;
    private ICheckInLoader checkInLoader;
    private ReportApi systemLoader;
    private IOssLoader ossLoader;
    private ConfigApi dataTabLoader;
    private StatisticsApi homeLoader;
    private IPosMaterialTabLoader posMaterialTabLoader;
    private IMaterialLoader materialLoader;
    private IMessageLoader messageLoader;
    private IMineTabLoader mineTabLoader;
    private UploadApi contrastiveAnalysisLoader;
    private LocationApi regionCountryLoader;
    private AttendanceApi punchLoader;
    private FeedbackApi msgPushLoader;
    private AppStatusApi travelTabLoader;
    private RecommendApi shopLoader;
    private AgreementApi backlogLoader;
    private PasswordApi travelPlanLoader;
    private SearchApi appConfigLoader;

    /**
     * Private, so the instance above is the only one.
     */
    private LoaderCache() {
    }

    public static LoaderCache getInstance() {
        return instance;
    }

    /**
     * All getters lock the same cache object. Two threads asking at once for a loader not yet made
     * still get one instance, and the lock also makes the field's value visible across threads.
     */
    public synchronized IUserLoader getUserLoader() {
        if (userLoader == null) {
            userLoader = new UserLoader();
        }
        return userLoader;
    }

    public synchronized ICheckInLoader getCheckInLoader() {
        if (checkInLoader == null) {
            checkInLoader = new CheckInLoader();
        }
        return checkInLoader;
    }

    /**
     * Builds a SystemLoader but returns it as ReportApi; GetReportService and getReportLoader
     * reach this same object.
     */
    public synchronized ReportApi getSystemLoader() {
        if (systemLoader == null) {
            systemLoader = new SystemLoader();
        }
        return systemLoader;
    }

    public synchronized IOssLoader getOssLoader() {
        if (ossLoader == null) {
            ossLoader = new OssLoader();
        }
        return ossLoader;
    }

    /**
     * Builds a DataTabLoader typed as ConfigApi.
     */
    public synchronized ConfigApi getDataTabLoader() {
        if (dataTabLoader == null) {
            dataTabLoader = new DataTabLoader();
        }
        return dataTabLoader;
    }

    /**
     * A HomeLoader typed as StatisticsApi, shared with GetCalendarService and getCardLoader.
     */
    public synchronized StatisticsApi getHomeLoader() {
        if (homeLoader == null) {
            homeLoader = new HomeLoader();
        }
        return homeLoader;
    }

    public synchronized IPosMaterialTabLoader getPosMaterialTabLoader() {
        if (posMaterialTabLoader == null) {
            posMaterialTabLoader = new PosMaterialTabLoader();
        }
        return posMaterialTabLoader;
    }

    public synchronized IMaterialLoader getMaterialLoader() {
        if (materialLoader == null) {
            materialLoader = new MaterialLoader();
        }
        return materialLoader;
    }

    public synchronized IMessageLoader getMessageLoader() {
        if (messageLoader == null) {
            messageLoader = new MessageLoader();
        }
        return messageLoader;
    }

    public synchronized IMineTabLoader getMineTabLoader() {
        if (mineTabLoader == null) {
            mineTabLoader = new MineTabLoader();
        }
        return mineTabLoader;
    }

    /**
     * Builds ContrastiveAnalysisLoaderImpl and returns it as UploadApi.
     */
    public synchronized UploadApi getContrastiveAnalysisLoader() {
        if (contrastiveAnalysisLoader == null) {
            contrastiveAnalysisLoader = new ContrastiveAnalysisLoaderImpl();
        }
        return contrastiveAnalysisLoader;
    }

    /**
     * Builds RegionCountryLoaderImpl typed as LocationApi.
     */
    public synchronized LocationApi getRegionCountryLoader() {
        if (regionCountryLoader == null) {
            regionCountryLoader = new RegionCountryLoaderImpl();
        }
        return regionCountryLoader;
    }

    /**
     * One PunchLoaderImpl, typed as AttendanceApi, also serves getApi, punchService and
     * getScheduleLoader.
     */
    public synchronized AttendanceApi getPunchLoader() {
        if (punchLoader == null) {
            punchLoader = new PunchLoaderImpl();
        }
        return punchLoader;
    }

    /**
     * Builds MsgPushLoaderImpl typed as FeedbackApi.
     */
    public synchronized FeedbackApi getMsgPushLoader() {
        if (msgPushLoader == null) {
            msgPushLoader = new MsgPushLoaderImpl();
        }
        return msgPushLoader;
    }

    /**
     * A TravelTabLoaderImpl typed as AppStatusApi. GetScheduleService returns it, whereas
     * getScheduleLoader returns the punch loader.
     */
    public synchronized AppStatusApi getTravelTabLoader() {
        if (travelTabLoader == null) {
            travelTabLoader = new TravelTabLoaderImpl();
        }
        return travelTabLoader;
    }

    /**
     * ShopLoaderImpl typed as RecommendApi, also returned by getContractPersonLoader and
     * getStoreLoader.
     */
    public synchronized RecommendApi getShopLoader() {
        if (shopLoader == null) {
            shopLoader = new ShopLoaderImpl();
        }
        return shopLoader;
    }

    /**
     * Builds BacklogLoaderImpl typed as AgreementApi.
     */
    public synchronized AgreementApi getBacklogLoader() {
        if (backlogLoader == null) {
            backlogLoader = new BacklogLoaderImpl();
        }
        return backlogLoader;
    }

    /**
     * Builds TravelPlanLoaderImpl typed as PasswordApi.
     */
    public synchronized PasswordApi getTravelPlanLoader() {
        if (travelPlanLoader == null) {
            travelPlanLoader = new TravelPlanLoaderImpl();
        }
        return travelPlanLoader;
    }

    /**
     * AppConfigLoaderImpl typed as SearchApi, also returned by getWorkLoader.
     */
    public synchronized SearchApi getAppConfigLoader() {
        if (appConfigLoader == null) {
            appConfigLoader = new AppConfigLoaderImpl();
        }
        return appConfigLoader;
    }

    /**
     * The forwarding getters take no lock of their own; the getter each one calls does the locking
     * and the creation.
     */
    public SearchApi getWorkLoader() {
        return getAppConfigLoader();
    }

    /**
     * Spelled with a capital G, as are GetReportService and GetScheduleService; callers must match
     * the case exactly.
     */
    public StatisticsApi GetCalendarService() {
        return getHomeLoader();
    }

    public StatisticsApi getCardLoader() {
        return getHomeLoader();
    }

    public ReportApi GetReportService() {
        return getSystemLoader();
    }

    public ReportApi getReportLoader() {
        return getSystemLoader();
    }

    public AppStatusApi GetScheduleService() {
        return getTravelTabLoader();
    }

    /**
     * Despite its general name, this returns the punch loader.
     */
    public AttendanceApi getApi() {
        return getPunchLoader();
    }

    public AttendanceApi punchService() {
        return getPunchLoader();
    }

    public AttendanceApi getScheduleLoader() {
        return getPunchLoader();
    }

    public RecommendApi getContractPersonLoader() {
        return getShopLoader();
    }

    public RecommendApi getStoreLoader() {
        return getShopLoader();
    }
}
