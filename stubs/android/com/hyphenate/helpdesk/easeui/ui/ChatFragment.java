// Stand-in for the Kefu easeui ChatFragment: a plain screen with the title bar and the service number it chats with.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.helpdesk.easeui.util.Config;
import com.hyphenate.helpdesk.easeui.widget.EaseTitleBar;

public class ChatFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected boolean showUserNick;
    protected String toChatUsername;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getActivity());
        root.addView(titleBar);
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString(Config.EXTRA_SERVICE_IM_NUMBER);
            showUserNick = args.getBoolean(Config.EXTRA_SHOW_NICK, false);
        }
        // The easeui fragment lists messages and has an input bar, but this stub shows only the
        // service number as text, and no messages are loaded or sent.
        TextView conversation = new TextView(getActivity());
        conversation.setText(toChatUsername);
        root.addView(conversation);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
    }

    public void onBackPressed() {
    }
}
