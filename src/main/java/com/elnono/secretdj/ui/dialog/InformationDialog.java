/*
 * Shows a dialog with an image, title, message and location name taken from its arguments, and an
 * OK button that closes it. It can also be closed by touching outside it. On each resume its
 * window is made full width, with the height taken from the shared dialog_height dimension.
 */
package com.elnono.secretdj.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elnono.secretdj.R;

public class InformationDialog extends DialogFragment {
	private static final String EXTRA_IMAGE_RES_ID = "EXTRA_IMAGE_RES_ID";
	private static final String EXTRA_TITLE = "EXTRA_TITLE";
	private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
	private static final String EXTRA_LOCATION_NAME = "EXTRA_LOCATION_NAME";
	public static final String TAG = InformationDialog.class.getSimpleName();
	
	private Button ok;
	
	/**
	 * All four values are stored in the arguments bundle, so they are restored when the fragment
	 * is recreated.
	 */
	public static InformationDialog newInstance(int imageRes, String title, String message, String locationName) {
		InformationDialog informationDialog = new InformationDialog();
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_IMAGE_RES_ID, imageRes);
		bundle.putString(EXTRA_TITLE, title);
		bundle.putString(EXTRA_MESSAGE, message);
		bundle.putString(EXTRA_LOCATION_NAME, locationName);
		informationDialog.setArguments(bundle);
		return informationDialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title is removed before inflating, because the feature has to be requested before
		// the window's content is set.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(true);
		
		// A missing image argument falls back to 0, and missing strings come back as null.
		View view = inflater.inflate(R.layout.dialog_information, container);
		((ImageView)view.findViewById(R.id.titleImage)).setImageResource(getArguments().getInt(EXTRA_IMAGE_RES_ID, 0));
		((TextView)view.findViewById(R.id.title)).setText(getArguments().getString(EXTRA_TITLE));
		((TextView)view.findViewById(R.id.message)).setText(getArguments().getString(EXTRA_MESSAGE));
		((TextView)view.findViewById(R.id.locationName)).setText(getArguments().getString(EXTRA_LOCATION_NAME));
		
		((Button)view.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		int height = getResources().getDimensionPixelSize(R.dimen.dialog_height);
		// This applies the same sizing as CheckInDialog: it fills the parent's width and uses the
		// dimension resource for the height.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);

	}
}
