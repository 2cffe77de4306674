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
 * The app's loaders, one of each, made on first use. {@code loaderNN} are the loaders by number;
 * the named getters hand out the same loaders under the names some callers use.
 */
public final class LoaderCache {

    public static final LoaderCache instance = new LoaderCache();

    private IUserLoader loader01;
    private ICheckInLoader loader02;
    private ReportApi loader03;
    private IOssLoader loader04;
    private ConfigApi loader05;
    private StatisticsApi loader06;
    private IPosMaterialTabLoader loader07;
    private IMaterialLoader loader08;
    private IMessageLoader loader09;
    private IMineTabLoader loader10;
    private UploadApi loader11;
    private LocationApi loader12;
    private AttendanceApi loader13;
    private FeedbackApi loader14;
    private AppStatusApi loader15;
    private RecommendApi loader16;
    private AgreementApi loader17;
    private PasswordApi loader18;
    private SearchApi loader19;

    private LoaderCache() {
    }

    public static LoaderCache getInstance() {
        return instance;
    }

    public synchronized IUserLoader getLoader01() {
        if (loader01 == null) {
            loader01 = new UserLoader();
        }
        return loader01;
    }

    public synchronized ICheckInLoader getLoader02() {
        if (loader02 == null) {
            loader02 = new CheckInLoader();
        }
        return loader02;
    }

    public synchronized ReportApi getLoader03() {
        if (loader03 == null) {
            loader03 = new SystemLoader();
        }
        return loader03;
    }

    public synchronized IOssLoader getLoader04() {
        if (loader04 == null) {
            loader04 = new OssLoader();
        }
        return loader04;
    }

    public synchronized ConfigApi getLoader05() {
        if (loader05 == null) {
            loader05 = new DataTabLoader();
        }
        return loader05;
    }

    public synchronized StatisticsApi getLoader06() {
        if (loader06 == null) {
            loader06 = new HomeLoader();
        }
        return loader06;
    }

    public synchronized IPosMaterialTabLoader getLoader07() {
        if (loader07 == null) {
            loader07 = new PosMaterialTabLoader();
        }
        return loader07;
    }

    public synchronized IMaterialLoader getLoader08() {
        if (loader08 == null) {
            loader08 = new MaterialLoader();
        }
        return loader08;
    }

    public synchronized IMessageLoader getLoader09() {
        if (loader09 == null) {
            loader09 = new MessageLoader();
        }
        return loader09;
    }

    public synchronized IMineTabLoader getLoader10() {
        if (loader10 == null) {
            loader10 = new MineTabLoader();
        }
        return loader10;
    }

    public synchronized UploadApi getLoader11() {
        if (loader11 == null) {
            loader11 = new ContrastiveAnalysisLoaderImpl();
        }
        return loader11;
    }

    public synchronized LocationApi getLoader12() {
        if (loader12 == null) {
            loader12 = new RegionCountryLoaderImpl();
        }
        return loader12;
    }

    public synchronized AttendanceApi getLoader13() {
        if (loader13 == null) {
            loader13 = new PunchLoaderImpl();
        }
        return loader13;
    }

    public synchronized FeedbackApi getLoader14() {
        if (loader14 == null) {
            loader14 = new MsgPushLoaderImpl();
        }
        return loader14;
    }

    public synchronized AppStatusApi getLoader15() {
        if (loader15 == null) {
            loader15 = new TravelTabLoaderImpl();
        }
        return loader15;
    }

    public synchronized RecommendApi getLoader16() {
        if (loader16 == null) {
            loader16 = new ShopLoaderImpl();
        }
        return loader16;
    }

    public synchronized AgreementApi getLoader17() {
        if (loader17 == null) {
            loader17 = new BacklogLoaderImpl();
        }
        return loader17;
    }

    public synchronized PasswordApi getLoader18() {
        if (loader18 == null) {
            loader18 = new TravelPlanLoaderImpl();
        }
        return loader18;
    }

    public synchronized SearchApi getLoader19() {
        if (loader19 == null) {
            loader19 = new AppConfigLoaderImpl();
        }
        return loader19;
    }

    public IMessageLoader getMessageLoader() {
        return getLoader09();
    }

    public SearchApi getWorkLoader() {
        return getLoader19();
    }

    public StatisticsApi GetCalendarService() {
        return getLoader06();
    }

    public StatisticsApi getCardLoader() {
        return getLoader06();
    }

    public ReportApi GetReportService() {
        return getLoader03();
    }

    public ReportApi getReportLoader() {
        return getLoader03();
    }

    public AppStatusApi GetScheduleService() {
        return getLoader15();
    }

    public AttendanceApi getApi() {
        return getLoader13();
    }

    public AttendanceApi getCheckInLoader() {
        return getLoader13();
    }

    public AttendanceApi punchService() {
        return getLoader13();
    }

    public AttendanceApi getScheduleLoader() {
        return getLoader13();
    }

    public RecommendApi getContractPersonLoader() {
        return getLoader16();
    }

    public RecommendApi getStoreLoader() {
        return getLoader16();
    }
}
