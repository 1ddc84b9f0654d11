package com.torlator.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import com.fenbevex.android.foodnetwork.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The share button of {@link BRShareActionProvider}: a click opens the list of share targets (app
 * names) and a pick is handed to the provider by its index in the target list.
 */
public class BRShareChooserView extends ImageView implements View.OnClickListener {

    private BRShareActionProvider mProvider;
    private BRShareTargetList mTargetList;

    public BRShareChooserView(Context context) {
        super(context);
        setImageResource(R.drawable.share_ic_facebook);
        setOnClickListener(this);
    }

    public void setProvider(BRShareActionProvider provider) {
        mProvider = provider;
    }

    public void setTargetList(BRShareTargetList targetList) {
        mTargetList = targetList;
    }

    @Override
    public void onClick(View v) {
        if (mTargetList == null || mTargetList.getCount() == 0) {
            return;
        }
        PackageManager pm = getContext().getPackageManager();
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (int i = 0; i < mTargetList.getCount(); i++) {
            labels.add(mTargetList.getTarget(i).getResolveInfo().loadLabel(pm));
        }
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_1, labels));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                if (mProvider != null) {
                    mProvider.onShareTargetSelected(position);
                }
            }
        });
        popup.show();
    }
}
