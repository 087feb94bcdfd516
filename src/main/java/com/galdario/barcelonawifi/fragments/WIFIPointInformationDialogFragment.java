/*
 * Shows a dialog with one wifi point's details as lines of a bold label followed by the point's
 * value, with a single cancel button. The caller must call setWIFIPoint before the dialog is
 * shown, because onCreateDialog reads the point to build its text. The cancel click is reported to
 * the parent fragment through WIFIPointInformationDialogListener, and that parent decides whether
 * to dismiss.
 */
package com.galdario.barcelonawifi.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdario.barcelonawifi.R;
import com.galdario.barcelonawifi.listeners.WIFIPointInformationDialogListener;
import com.galdario.barcelonawifi.model.WIFIPoint;

public class WIFIPointInformationDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
	
	private WIFIPointInformationDialogListener listener;
	private TextView lblCalle;
	private TextView lblName;
	private TextView lblDistrict;
	private TextView lblCP;
	private WIFIPoint wifiPoint;
	private Resources resource; 

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast needs the fragment that showed this dialog through its child fragment manager
		// to implement the listener; any other parent throws ClassCastException here.
		listener = (WIFIPointInformationDialogListener)getParentFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		resource = getResources();
		LayoutInflater li = getActivity().getLayoutInflater();  
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.wifi_point);
		View vi  = li.inflate(R.layout.fragment_dialog_wifi_point_info, null); 
		lblCalle = (TextView) vi.findViewById(R.id.lblCallePointDialog);
		lblName = (TextView) vi.findViewById(R.id.lblNamePointDialog);
		lblDistrict = (TextView) vi.findViewById(R.id.lblDistrictPointDialog);
		lblCP = (TextView) vi.findViewById(R.id.lblCPPointDialog);
		// Each line is HTML so the label renders bold. The value is appended only when it is
		// non-null and non-empty, so a missing value leaves the label alone, e.g. "<b>label</b>"
		// instead of "<b>label</b> value".
		String text = "<b>"+resource.getString(R.string.name)+"</b>";
		if (wifiPoint.getNombre()!=null && !wifiPoint.getNombre().equals("")){
			text += " "+wifiPoint.getNombre();
		}
		lblName.setText(Html.fromHtml(text));
		text = "<b>"+resource.getString(R.string.calle)+"</b>";
		if (wifiPoint.getNombre()!=null && !wifiPoint.getNombre().equals("")){
			text += " "+wifiPoint.getNombre();
		}
		lblCalle.setText(Html.fromHtml(text));
		text = "<b>"+resource.getString(R.string.district)+"</b>";
		if (wifiPoint.getBarrio()!=null && !wifiPoint.getBarrio().equals("")){
			text += " "+wifiPoint.getBarrio();
		}
		lblDistrict.setText(Html.fromHtml(text));
		text = "<b>"+resource.getString(R.string.cp)+"</b>";
		if (wifiPoint.getCp()!=null && !wifiPoint.getCp().equals("")){
			text += " "+wifiPoint.getCp();
		}
		lblCP.setText(Html.fromHtml(text));
		// Only versions below API 14 get white text set explicitly; newer versions keep the
		// colours from the layout.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			lblName.setTextColor(resource.getColor(android.R.color.white));
			lblCalle.setTextColor(resource.getColor(android.R.color.white));
			lblDistrict.setTextColor(resource.getColor(android.R.color.white));
			lblCP.setTextColor(resource.getColor(android.R.color.white));
		}
		builder.setView(vi);
		// Cancel is the only button, so onClick only needs to handle BUTTON_NEGATIVE.
		builder.setNegativeButton(android.R.string.cancel, this);
		return builder.create();
	}

	public void setWIFIPoint(WIFIPoint wifiPoint) {
		this.wifiPoint = wifiPoint;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing is left to the listener; WIFIPointsListFragment dismisses the dialog in its
		// handler.
		switch (which){
		case Dialog.BUTTON_NEGATIVE:
			listener.onMarkerDialogNegativeClick(this);
			break;
		}
	}

}
