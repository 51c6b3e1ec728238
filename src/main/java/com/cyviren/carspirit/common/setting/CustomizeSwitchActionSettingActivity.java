package com.cyviren.carspirit.common.setting;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.UserActionController;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per action with a switch image. The row's position picks the action; its id is the key
 * for the switch state and the toggle listener.
 */
public class CustomizeSwitchActionSettingActivity extends BaseActivity {

    List<ActionBase> actions = null;
    UserActionController controller = null;
    private ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_customize_switch_action_setting);
        // The list is created before initView, because loadActions clears and refills it.
        actions = new ArrayList<ActionBase>();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        setupActionBarText(StringResources.activity_customize_mode_switch_title);

        // Actions are filled before the list adapter is created.
        loadActions();

        listView = (ListView) findViewById(ViewIds.listview_action);
        listView.setAdapter(new ActionListAdapter(this));
    }

    private void loadActions() {
        // Clearing first means a repeat load does not duplicate entries. Without the service the
        // list stays empty.
        actions.clear();

        VDrivoService service = VDrivoService.getInstance();

        if (service != null) {
            // The app's own UI controller (ChannelFeature) keeps no switch actions; their stored
            // states are then read and written through a controller of the screen's own.
            if (service.getUiController() instanceof UserActionController) {
                controller = (UserActionController) service.getUiController();
            } else {
                controller = new UserActionController(service, service.getCommandProcessor());
                controller.attach(null);
            }
            actions.addAll(controller.bindListeners());
        }
    }

    /**
     * The action at position gives the title, and its id the switch state and the toggle listener.
     * Without the service the row is left as inflated.
     */
    final void bindActionItem(int position, View itemView) {

        VDrivoService service = VDrivoService.getInstance();

        if (service != null) {
            // 开关图标
            ImageView imageView = (ImageView) itemView
                    .findViewById(ViewIds.imageview_setting_action);
            itemView.setOnClickListener(new CustomizeSwitchToggleListener(this, actions.get(position).getId(), imageView));

            // 隐藏图标
            ImageView iconView = (ImageView) itemView.findViewById(ViewIds.imageview_setting_icon);
            iconView.setVisibility(View.GONE);

            // 显示标题
            TextView textView = (TextView) itemView.findViewById(ViewIds.textview_setting_title);
            textView.setText(actions.get(position).getName());

            // 显示开关
            boolean enabled = controller.isSwitchEnabled(actions.get(position).getId());

            if (enabled) {
                imageView.setImageResource(DrawableResources.btn_check);
            } else {
                imageView.setImageResource(DrawableResources.btn_uncheck);
            }
        }
    }
}
