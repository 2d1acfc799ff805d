/*
 * Builds the personal settings screen in code. A full-screen FrameLayout holds a vertical layout,
 * and inside it a ScrollView that fills the height and contains a vertical list of setting rows.
 * The constructor fixes which rows appear and in what order. onCreateView builds the containers
 * first and then turns each SettingItemType into its AbsSettingItemView. As rows are added, each
 * row's top margin decides where a new group starts; the row just above a gap, and the last row,
 * have their dividers hidden.
 */
package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ToastUtil;

import java.util.ArrayList;

public final class PersonalFragment extends Fragment {
    private FrameLayout rootLayout;
    private ScrollView scrollView;
    private LinearLayout itemContainer;

    /**
     * Rows appear in the order of this list. Only the five types added in the constructor are
     * shown here, although the switch below also builds VERSION_UPDATE, EMAIL, CUSTOM_SERVICE and
     * TEL rows.
     */
    private ArrayList<SettingItemType> settingItems = new ArrayList<>();
    /**
     * Holds the most recently added row, so its divider can be hidden once the next row turns out
     * to start a new group or no row follows.
     */
    private AbsSettingItemView lastItemView = null;

    /**
     * 创建一个PersonalFragment
     */
    public PersonalFragment() {
        settingItems.add(SettingItemType.LOGIN);
        settingItems.add(SettingItemType.ADD_INVITATION_CODE);
        settingItems.add(SettingItemType.SUGGESTION_SETTING);
        settingItems.add(SettingItemType.USER_HELP);
        settingItems.add(SettingItemType.ABOUT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        rootLayout = new FrameLayout(context);
        rootLayout.addView(createContentView(context));
        rootLayout.setBackgroundResource(R.color.ra_color_activity_bg);

        // This call must come after createContentView, which is what creates itemContainer; called
        // earlier, the container would still be null.
        addSettingItems(getContext());
        return rootLayout;
    }

    private void addSettingItems(Context context) {
        itemContainer.removeAllViews();

        int topMargin = context.getResources().getDimensionPixelSize(R.dimen.common_margin_left_right);

        for (int i = 0; i < settingItems.size(); i++) {
            SettingItemType type = settingItems.get(i);
            AbsSettingItemView item = null;
            // A null entry or DEFAULT leaves item null, so that entry adds no row.
            if (type != null) {
                switch (type) {
                    case LOGIN:
                        item = new LoginSettingView(context);
                        break;
                    case ADD_INVITATION_CODE:
                        item = new AddInvitationCodeSettingView(context);
                        break;
                    case SUGGESTION_SETTING:
                        item = new SuggestionSettingView(context);
                        break;
                    case USER_HELP:
                        item = new UserHelpSettingView(context);
                        break;
                    case ABOUT:
                        item = new AboutSettingView(context);
                        break;
                    case VERSION_UPDATE:
                        item = new VersionCheckSettingView(context);
                        break;
                    case EMAIL:
                        item = new EmailSettingView(context);
                        break;
                    case CUSTOM_SERVICE:
                        item = new CustomServiceSettingView(context);
                        break;
                    case TEL:
                        item = new TelephoneSettingView(context);
                        break;
                    default:
                }
            }

            if (item != null) {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The value is in pixels; SuggestionSettingView returns dipToPx(10). Zero means the
                // item continues the current group with no gap.
                int margin = item.getTopMargin();
                // Example with the default list: SUGGESTION_SETTING returns 10dp as pixels, so it
                // gets that gap and ADD_INVITATION_CODE, added just before it, loses its divider.
                // USER_HELP returns 0, so the suggestion row keeps its divider.
                if (margin > 0) {
                    itemParams.topMargin = margin;
                    if (lastItemView != null) {
                        lastItemView.hideDivider();
                    }
                }
                itemContainer.addView(item, itemParams);
                lastItemView = item;
            }
        }

        // The final row shows no divider, since nothing sits below it.
        if(lastItemView != null) {
            lastItemView.hideDivider();
        }
    }

    private View createContentView(Context context) {
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.addView(itemContainer, itemParams);
        // The 10dp bottom padding keeps the last row off the bottom edge when the list is scrolled
        // to the end.
        itemContainer.setPadding(0, 0, 0, ToastUtil.dipToPx(context, 10.0));

        // Zero height with weight 1 lets the ScrollView take all the height left in the vertical
        // content view.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        scrollParams.weight = 1;
        contentView.addView(scrollView, scrollParams);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkLogger.debug("PersonalFragment", "onDestroy()");
    }

}
