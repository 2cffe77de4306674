package com.elsazo.omp.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Items of several kinds go through ItemAdapter's delegates into a laid-out RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    static class Row implements IItem {
        final int group, type;
        final String text;

        Row(int group, int type, String text) {
            this.group = group;
            this.type = type;
            this.text = text;
        }

        @Override public int getDataGroupType() { return group; }
        @Override public int getDataItemType() { return type; }
    }

    /** Takes group 1 rows of one item type and reports a tap on the row as the given event. */
    static class TextDelegate extends BaseItemDelegate {
        final int itemType, event;

        TextDelegate(int itemType, int event) {
            this.itemType = itemType;
            this.event = event;
        }

        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public boolean matchesGroupType(IItem item, int position) { return item.getDataGroupType() == 1; }
        @Override public boolean matchesItemType(IItem item, int position) { return item.getDataItemType() == itemType; }

        @Override
        public void onBind(ItemViewHolder holder, IItem item, int position) {
            TextView text = holder.getView(android.R.id.text1);
            text.setText(((Row) item).text);
            holder.itemView.setOnClickListener(v -> dispatchItemEvent(event, item, position, null));
        }
    }

    private final List<String> events = new ArrayList<>();
    private RecyclerView recyclerView;
    private ItemAdapter<IItem> adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<IItem> items = new ArrayList<>(Arrays.asList(
                new Row(1, 1, "title"), new Row(1, 2, "detail"), new Row(2, 1, "nobody's"), new Row(1, 1, "second title")));
        adapter = new ItemAdapter<>(activity, items);
        adapter.addDelegate(new TextDelegate(1, 10)).addDelegate(new TextDelegate(2, 20));
        adapter.setItemEventListener((type, item, position, params) -> events.add(type + ":" + position + ":" + ((Row) item).text));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    private View row(int position) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachItemIsShownByTheDelegateThatTakesIt() {
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals("title", ((TextView) row(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("detail", ((TextView) row(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("second title", ((TextView) row(3).findViewById(android.R.id.text1)).getText().toString());
        // An item no delegate takes gets an empty row rather than another kind's layout.
        assertEquals(0, row(2).getHeight());
        assertTrue(row(2).findViewById(android.R.id.text1) == null);
    }

    @Test
    public void tapsReachTheListenerWithTheDelegatesEventAndRow() {
        row(1).performClick();
        row(3).performClick();
        assertEquals(Arrays.asList("20:1:detail", "10:3:second title"), events);
    }

    @Test
    public void onlyClickableDelegatesMakeTheRowClickable() {
        assertFalse(new TextDelegate(1, 10).isClickable(new Row(1, 1, "x"), 0));
        SimpleItemAdapter simple = new SimpleItemAdapter(recyclerView.getContext(), new ArrayList<>(Arrays.asList(new Row(7, 7, "any")))) {
            @Override public void onBindItem(ItemViewHolder holder, IItem item, int position) {
                ((TextView) holder.getView(android.R.id.text1)).setText(((Row) item).text);
            }
            @Override public int getItemLayoutId() { return android.R.layout.simple_list_item_1; }
        };
        Map<String, Object> none = null;
        simple.setItemEventListener((type, item, position, params) -> events.add(type + ":" + position));
        recyclerView.setAdapter(simple);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        assertEquals("any", ((TextView) row(0).findViewById(android.R.id.text1)).getText().toString());
        assertTrue(row(0).isClickable());
        simple.dispatchItemEvent(5, simple.getItems().get(0), 0, none);
        assertEquals(Arrays.asList("5:0"), events);
    }
}
