/*
 * Checks a list adapter that hands each item to a registered delegate, using a real RecyclerView
 * inside a Robolectric activity. setUp builds five items of different kinds, chains four delegates
 * onto one adapter, records each event as a "type@position" string, attaches the adapter and runs
 * a measure and layout pass so view holders exist. Tests then read bound views by adapter position
 * through row and text, click containers to collect events, rebind after changing an item, and put
 * other adapters on the same RecyclerView, calling layout again each time so the new rows are
 * created.
 */
package com.elsazo.omp.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;
import com.elsazo.omp.modules.common.adapter.delegate.CommonRectDelegate;
import com.elsazo.omp.modules.common.adapter.model.CommonRectItem;
import com.elsazo.omp.modules.history.delegate.WorkHistoryTitleDelegate;
import com.elsazo.omp.modules.history.model.WorkHistoryTitleItem;
import com.elsazo.omp.modules.message.delegate.HistoryMessageDelegate;
import com.elsazo.omp.modules.message.delegate.NormalMessageDelegate;
import com.elsazo.omp.modules.message.delegate.TodoMessageDelegate;
import com.elsazo.omp.modules.message.model.MessageHistoryItem;
import com.elsazo.omp.modules.message.model.MessageNormalItem;
import com.elsazo.omp.modules.message.model.TodoMessageItem;
import com.elsazo.omp.modules.message.model.net.MessageData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Items of several kinds, shown through the app's delegates in a laid-out RecyclerView: each item
 * gets the delegate that takes its group and item type, and taps come back as that delegate's event.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    /** An item of a group that no delegate of this list takes. */
    static class Stray implements IItem {
        /**
         * Group and item type 99 match none of the four delegates registered in setUp, so this
         * item at position 3 takes the adapter's empty-row path.
         */
        @Override public int getDataGroupType() { return 99; }
        @Override public int getDataItemType() { return 99; }
    }

    /**
     * Each entry is "type@position" as written by the listeners; JUnit makes a new instance per
     * test, so each test starts with an empty list and its expected order is its own click order.
     */
    private final List<String> events = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Typed on IItem so one list can hold items of unrelated model classes.
     */
    private ItemAdapter<IItem> adapter;
    private MessageNormalItem message;
    private MessageHistoryItem history;

    /**
     * Without an exact size the RecyclerView creates no view holders and
     * findViewHolderForAdapterPosition returns null; this must run again after every setAdapter or
     * notify call before rows are read.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 1600);
    }

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume so it has a window for
        // setContentView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        WorkHistoryTitleItem title = new WorkHistoryTitleItem();
        title.setDate("2024.05.01-2024.05.07");
        title.setName("张三");
        CommonRectItem spacer = new CommonRectItem();
        spacer.setHeight(24);
        message = new MessageNormalItem();
        MessageData data = new MessageData();
        data.setMessageTitle("排班通知");
        data.setMessageContent("明日早班");
        data.setSendTime("09:30");
        data.setMessageStatus("1");
        message.setData(data);
        history = new MessageHistoryItem();

        // The order title, spacer, message, stray, history fixes positions 0 to 4 used by every
        // test; the copy into an ArrayList gives a resizable list, which Arrays.asList is not.
        adapter = new ItemAdapter<>(activity, new ArrayList<>(Arrays.asList(title, spacer, message, new Stray(), history)));
        // addDelegate returns the adapter, which lets the four registrations chain.
        adapter.addDelegate(new WorkHistoryTitleDelegate())
                .addDelegate(new CommonRectDelegate())
                .addDelegate(new NormalMessageDelegate())
                .addDelegate(new HistoryMessageDelegate());
        // Only the event type and position are recorded; the item and params are ignored.
        adapter.setItemEventListener((type, item, position, params) -> events.add(type + "@" + position));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        layout();
    }

    /**
     * Works only for positions that currently have a holder; for any other position the lookup
     * returns null and this throws a NullPointerException.
     */
    private View row(int position) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void eachItemIsBoundByTheDelegateOfItsType() {
        // Position 0 comes from the title delegate, 1 is the spacer sized by its setHeight value
        // of 24 px, 2 is the normal message whose status "1" shows the dot, and 4 is the history
        // item with its own title text and hidden content.
        assertEquals("2024.05.01-2024.05.07", text(0, R.id.timeView));
        assertEquals("张三", text(0, R.id.nameView));
        assertEquals(24, row(1).findViewById(R.id.rectView).getLayoutParams().height);
        assertEquals("排班通知", text(2, R.id.titleView));
        assertEquals("明日早班", text(2, R.id.contentView));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.messageDotView).getVisibility());
        assertEquals("历史消息", text(4, R.id.titleView));
        assertEquals(View.GONE, row(4).findViewById(R.id.contentView).getVisibility());
        // The two message delegates share a layout but are distinct view types.
        assertTrue(adapter.getItemViewType(2) != adapter.getItemViewType(4));
    }

    @Test
    public void anItemNoDelegateTakesGetsAnEmptyRow() {
        // A zero height and no titleView show the stray row is created with nothing from any
        // delegate's layout.
        assertEquals(0, row(3).getHeight());
        assertNull(row(3).findViewById(R.id.titleView));
    }

    @Test
    public void tapsComeBackAsTheDelegatesEventForTheirRow() {
        // History is clicked before the message, so the expected list is "1@4" then "0@2": each
        // delegate reports its own event type.
        row(4).findViewById(R.id.containerLayout).performClick();
        row(2).findViewById(R.id.containerLayout).performClick();
        assertEquals(Arrays.asList("1@4", "0@2"), events);
    }

    @Test
    public void aTappedTodoMessageRowComesBackAsItsEvent() {
        // A separate adapter holding one to-do item, so its row is position 0.
        ItemAdapter<IItem> todos = new ItemAdapter<>(recyclerView.getContext(), new ArrayList<>(Arrays.asList(new TodoMessageItem())));
        todos.addDelegate(new TodoMessageDelegate());
        todos.setItemEventListener((type, item, position, params) -> events.add(type + "@" + position));
        // Replacing the adapter drops the old rows; the shared events list still collects this
        // adapter's clicks, and layout must run to create the new row.
        recyclerView.setAdapter(todos);
        layout();
        row(0).findViewById(R.id.containerLayout).performClick();
        assertEquals(Arrays.asList("0@0"), events);
    }

    @Test
    public void aRowChangesWithItsItemWhenTheListIsRebound() {
        // Changes the shared data object in place from status "1" to "2"; the row shows it only
        // after notifyItemChanged and the following layout pass rebind position 2.
        message.getData().setMessageStatus("2");
        adapter.notifyItemChanged(2);
        layout();
        assertEquals(View.INVISIBLE, row(2).findViewById(R.id.messageDotView).getVisibility());
    }

    @Test
    public void aSimpleItemAdapterShowsEveryItemWithItsOneLayoutAndRowsAreClickable() {
        MessageHistoryItem any = new MessageHistoryItem();
        // The anonymous subclass gives every item the same layout, the Stray included, and
        // onBindItem writes "row " plus the position into each.
        SimpleItemAdapter simple = new SimpleItemAdapter(recyclerView.getContext(), new ArrayList<>(Arrays.asList(any, new Stray()))) {
            @Override public void onBindItem(ItemViewHolder holder, IItem item, int position) {
                ((TextView) holder.getView(R.id.titleView)).setText("row " + position);
            }
            @Override public int getItemLayoutId() { return R.layout.item_message; }
        };
        recyclerView.setAdapter(simple);
        layout();
        assertEquals("row 0", text(0, R.id.titleView));
        assertEquals("row 1", text(1, R.id.titleView));
        assertTrue(row(1).isClickable());
        // Called directly, independent of the list: the spacer delegate reports its rows as not
        // clickable even for a message item.
        assertFalse(new CommonRectDelegate().isClickable(any, 0));
    }
}
