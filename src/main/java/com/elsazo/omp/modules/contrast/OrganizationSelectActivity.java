/*
 * Lets the user change an organization chain, a path of OrganizationData nodes joined by prev and
 * next, and hands the chosen node back to the caller. initData reads the node and a slot index
 * from the intent and renders the chain from its root. Tapping a level opens
 * OrganizationPickerView over that node's brothers, and onPick rewires prev and next in place
 * before re-rendering. Confirm returns the deepest concrete node, and reset cuts the chain back to
 * its root. initData uses organizationView, so initView must have run first.
 */
package com.elsazo.omp.modules.contrast;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.TitleActivity;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;
import com.elsazo.omp.modules.contrast.contact.OrganizationPresenter;
import com.elsazo.omp.modules.contrast.contact.OrganizationSelectPresenter;
import com.elsazo.omp.modules.contrast.contact.OrganizationSelectView;
import com.elsazo.omp.modules.contrast.dialog.OrganizationPickerView;
import com.elsazo.omp.modules.contrast.view.OrganizationView;

import java.io.Serializable;

@Route(path = "/contrast/organization")
public class OrganizationSelectActivity extends TitleActivity implements OrganizationSelectView {
    public OrganizationView organizationView;
    public OrganizationSelectPresenter presenter;
    /**
     * Node passed in under "data"; reset walks back from it to its root. It stays null when the
     * extra is absent or not an OrganizationData, and reset then does nothing.
     */
    public OrganizationData initialData;
    public OrganizationData currentData;
    public OrganizationData pickedData;
    public TextView resetButton;
    public TextView confirmButton;

    /**
     * Slot index from the caller, defaulting to 0, sent back unchanged with the result.
     */
    public int position;

    @Override
    public void afterInit() {
        super.afterInit();
        presenter = new OrganizationPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_select;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        Serializable data = getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        if (data instanceof OrganizationData) {
            initialData = (OrganizationData) data;
            // 找到最顶级的组织信息
            OrganizationData rootData = walkToRoot(initialData);
            organizationView.setInitData(rootData);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        organizationView.setOnOrganizationClickListener(new OrganizationView.OrganizationClickListener() {
            @Override
            public void onOrganizationClick(OrganizationData organizationData) {
                showOrganizationPicker(organizationData);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OrganizationData data = organizationView.getOrganizationData();
                if (data == null) {
                    return;
                }
                // "-1" marks the "all" entry; fall back to the last concrete organization
                OrganizationData lastOrgan = data;
                // lastOrgan only takes nodes before the tail, because each node is checked before
                // stepping on. Example: A → B → "-1" leaves lastOrgan at B, so B is returned. A
                // lone "-1" node has no earlier node and is returned as it is.
                while (data.next != null) {
                    if (!"-1".equals(data.id)) {
                        lastOrgan = data;
                    }
                    data = data.next;
                }
                if ("-1".equals(data.id)) {
                    data = lastOrgan;
                }
                Intent intent = new Intent();
                intent.putExtra("data", data);
                intent.putExtra("position", position);
                // Result code 1 carries the chosen node together with the unchanged slot index.
                setResult(1, intent);
                finish();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置到 initialData
                if (initialData == null) {
                    return;
                }
                OrganizationData rootData = walkToRoot(initialData);
                // Setting next to null on every node from the root leaves a chain of only the
                // root, while prev links and the brothers and childes lists stay as they are.
                // Earlier picks rewired these same objects, so reset starts from initialData's
                // current root, not from a saved copy.
                clearNextChain(rootData);
                organizationView.setInitData(rootData);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("组织选择");
        confirmButton = findViewById(R.id.confirmBtn);
        resetButton = findViewById(R.id.resetBtn);
        organizationView = findViewById(R.id.organizationView);
    }

    /**
     * Follows prev until it is null and returns that node. The argument must be non-null, and a
     * cycle in prev would keep the loop from ending.
     */
    public final OrganizationData walkToRoot(OrganizationData organizationData) {
        while (organizationData.prev != null) {
            organizationData = organizationData.prev;
        }
        return organizationData;
    }

    /**
     * Recursively sets next to null on the given node and on each node after it, using one stack
     * frame per link. The argument must be non-null, and a node with no next is left as it is.
     */
    public final void clearNextChain(OrganizationData organizationData) {
        OrganizationData next = organizationData.next;
        if (next != null) {
            organizationData.next = null;
            clearNextChain(next);
        }
    }

    public final void showOrganizationPicker(final OrganizationData organization) {
        // Kept so onPick can cut the old tail below the tapped level.
        pickedData = organization;
        PickerOptions pickerOptions = new PickerOptions(1);
        OrganizationPickerView pickerView = new OrganizationPickerView(this, pickerOptions);
        pickerView.setData(organization);
        pickerView.setOnPickListener(new OrganizationPickerView.OnPickListener() {
            @Override
            public void onPick(int position) {
                // Here position is the wheel index and shadows the field. It indexes brothers
                // directly because setData filled the wheel from the same list, in order.
                currentData = organization.brothers.get(position);
                // Both tails are cut first, the one below the tapped node and any left on the
                // picked sibling by an earlier pick, so no stale levels stay linked.
                clearNextChain(pickedData);
                clearNextChain(currentData);
                // A node with children takes its parent's next slot and gets its first child as
                // the default next level. Example: with root → X, tap X and pick Y, where Y.prev
                // is root and Y.childes is [Y1, Y2]. Then root.next becomes Y, Y.next becomes Y1,
                // Y1.prev becomes Y, and the view shows root → Y → Y1.
                if (currentData.childes.size() > 0) {
                    if (currentData.prev != null) {
                        currentData.prev.next = currentData;
                    }
                    OrganizationData defaultChild = currentData.childes.get(0);
                    currentData.next = defaultChild;
                    defaultChild.prev = currentData;
                    showOrganization(currentData);

                } else if ("-1".equals(currentData.id)) {
                    // The "-1" entry has no children and ends the chain at itself.
                    if (currentData.prev != null) {
                        currentData.prev.next = currentData;
                    }
                    showOrganization(currentData);
                } else {
                    // Any other leaf is not linked into the chain here and goes to the presenter
                    // instead. The tails are already cut, but nothing is re-rendered at this
                    // point.
                    presenter.selectOrganization(currentData);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        pickerView.show();
    }

    @Override
    public void showOrganization(OrganizationData organizationData) {
        // Rendering always starts at the root, so any node of the chain can be passed.
        OrganizationData rootData = walkToRoot(organizationData);
        organizationView.setInitData(rootData);
    }
}
