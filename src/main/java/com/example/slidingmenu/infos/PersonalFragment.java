/*
 * Inflates the personal layout and sets the title from the "fragmentTitle" argument, then the name
 * and e-mail from the application's current UserInfo. Values are read once per view creation, so a
 * later sign-in shows only when the view is rebuilt.
 */
package com.example.slidingmenu.infos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.entity.UserInfo;

/**
 * The signed-in user's name and e-mail.
 */
public class PersonalFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.personal, null);
		UserInfo user = ((UILApplication) getActivity().getApplication()).getUserInfo();
		((TextView) view.findViewById(R.id.personal_title)).setText(getArguments().getString("fragmentTitle"));
		((TextView) view.findViewById(R.id.personal_name)).setText(user.getUserName());
		((TextView) view.findViewById(R.id.personal_email)).setText(user.getEmail());
		return view;
	}
}
