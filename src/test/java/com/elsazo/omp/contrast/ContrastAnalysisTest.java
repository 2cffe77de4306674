/*
 * Exercises the contrast analysis presenter and the organisation picker against the in-process
 * test server. signIn initialises the app context, base library and service locator, starts fresh
 * server state, saves a session token for one employee and resets the shared ContrastDataManager
 * singleton, so no test sees another's table or selection. Presenter calls finish asynchronously,
 * so each test polls with MainLooper.idleUntil until the singleton's data or the shown
 * organisation changes, then checks the values.
 */
package com.elsazo.omp.contrast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.contrast.OrganizationSelectActivity;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;
import com.elsazo.omp.modules.contrast.bean.TableData;
import com.elsazo.omp.modules.contrast.contact.ContrastPresenter;
import com.elsazo.omp.modules.contrast.manager.ContrastDataManager;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContrastAnalysisTest {

    @Before
    public void signIn() {
        // The application is set up before ServiceLocator and the session token, which later
        // requests rely on.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        // The manager is a process-wide instance shared across tests, so it is cleared before each
        // one.
        ContrastDataManager.getInstance().reset();
    }

    /** Job 1: the table's business column for 上海一区 over the last three days, from the stub's shop sales. */
    @Test
    public void compareFillsTheOrganisationsColumn() {
        OrganizationData shanghai = new OrganizationData();
        shanghai.id = "org-110";
        shanghai.name = "上海一区";
        ContrastPresenter presenter = new ContrastPresenter();
        // The organisation goes into column 0; column 1 is left unset for the check at the end.
        presenter.setOrganization(0, shanghai);
        // the stub counts its sales back from its own today: a run across midnight would ask for
        // one day's last three days and be answered with the next day's
        MainLooper.idleUntil("a day that outlasts the test", () -> LocalTime.now().isBefore(LocalTime.of(23, 59)), 90_000);
        LocalDate today = LocalDate.now();
        // A three-day window, today minus 2 through today, as ISO dates from LocalDate.toString.
        presenter.loadCompareTable(0, today.minusDays(2).toString(), today.toString());

        // The group is read before the data arrives and its rows are then polled, so the loader
        // must fill values into this same table.
        TableData.GroupData business = ContrastDataManager.getInstance().getTable().getContentList().get(0);
        MainLooper.idleUntil("the business figures", () -> business.getRows().get(1).getValues().get(0).getValue() != null, 30_000);
        List<TableData.RowData> rows = business.getRows();
        assertEquals("门店数量", rows.get(0).getName());
        assertEquals("2", rows.get(0).getValues().get(0).getValue());
        assertEquals("63871.3", rows.get(1).getValues().get(0).getValue());
        assertEquals("1642", rows.get(3).getValues().get(0).getValue());
        // the other column stays empty
        assertEquals(null, rows.get(0).getValues().get(1).getValue());
    }

    /** An employee outside the organisation tree gets an empty list for the column above: the column stays empty. */
    @Test
    public void anEmptyUpperOrganisationListLeavesTheColumnEmpty() {
        // Removing organizationId on the server puts the employee outside the organisation tree.
        TestServer.state().employeeById("emp-1001").remove("organizationId");
        // Cleared so the wait below can only end once the load sets a new selection.
        ContrastDataManager.getInstance().setSelectedOrganization(null);
        new ContrastPresenter().loadOrganizations(1, 1);
        MainLooper.idleUntil("the upper organisation", () -> ContrastDataManager.getInstance().getSelectedOrganization() != null, 30_000);
        // The load sets a selection whose id is null rather than leaving it null.
        assertEquals(null, ContrastDataManager.getInstance().getSelectedOrganization().id);
    }

    /** Job 2: picking 华东大区 loads its sub-organisations and confirm returns the chosen one. */
    @Test
    public void organisationSelectLoadsChildrenAndReturnsThePick() {
        OrganizationData root = new OrganizationData();
        root.id = "org-100";
        root.name = "华东大区";
        // The root lists itself among its brothers before it is passed to the picker.
        root.brothers.add(root);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizationSelectActivity.class)
                .putExtra("data", root).putExtra("position", 1);
        ActivityController<OrganizationSelectActivity> controller =
                Robolectric.buildActivity(OrganizationSelectActivity.class, intent).setup();
        OrganizationSelectActivity activity = controller.get();
        OrganizationData shown = activity.organizationView.getOrganizationData();

        // Selecting the shown organisation requests its children; the wait ends once two have
        // arrived.
        activity.presenter.selectOrganization(shown);
        MainLooper.idleUntil("the sub-organisations", () -> shown.childes.size() == 2, 30_000);
        assertEquals("上海一区", shown.childes.get(0).name);
        assertEquals("杭州一区", shown.childes.get(1).name);
        // The first child is set as the next level automatically.
        assertSame(shown.childes.get(0), shown.next);

        activity.confirmButton.performClick();
        // Result code 1 is Activity.RESULT_FIRST_USER, and the "position" extra is returned as it
        // was passed in.
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("org-110", ((OrganizationData) result.getSerializableExtra("data")).id);
        assertEquals(1, result.getIntExtra("position", 0));
    }
}
