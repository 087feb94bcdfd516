/*
 * Dialog for choosing how Wi-Fi points are filtered, with a type spinner whose first entry hides
 * the district picker and whose second shows it. The OK button keeps the dialog open until the
 * choice is complete, then notifies the parent fragment, which reads getSearchTypeId and
 * getDistrict. setDistricts must be called before the dialog is created, since the adapter is
 * built from that list.
 */
package com.galdario.barcelonawifi.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galdario.barcelonawifi.R;
import com.galdario.barcelonawifi.listeners.WIFIPointsSearchDialogListener;
import com.galdario.barcelonawifi.util.MessageUtil;

import java.util.List;

public class WIFIPointsSearchDialogFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
	private List<String> districtsList;
	
	private TextView lblDistricts;
	private Spinner spnType;
	private Spinner spnDistricts;
	
	private int searchTypeId;
	private String districtName;
	
	/**
	 * Taken from the parent fragment in onAttach, so the dialog must be shown through the child
	 * fragment manager of a fragment that implements this listener.
	 */
	private WIFIPointsSearchDialogListener listener;
	
	@Override
    public void onAttach(Activity activity)
	{
        super.onAttach(activity);
        listener = (WIFIPointsSearchDialogListener)getParentFragment();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder;
		LayoutInflater inflater;
		View view;
		ArrayAdapter<String> arrayDistricts;
		
		inflater = getActivity().getLayoutInflater();
		
		builder = new AlertDialog.Builder(getActivity());
		
		view = inflater.inflate(R.layout.fragment_dialog_wifi_points_search, null);
		
		lblDistricts = (TextView)view.findViewById(R.id.lblDistrictsDialog);
		spnType = (Spinner)view.findViewById(R.id.spnTypeDialog);
		spnDistricts = (Spinner)view.findViewById(R.id.spnDistrictsDialog);
		
		spnType.setOnItemSelectedListener(this);
		spnDistricts.setOnItemSelectedListener(this);
		
		// SPINNER DE DISTRITOS (DESPLEGABLE)
		arrayDistricts = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, districtsList);
		spnDistricts.setAdapter(arrayDistricts);
		
		// Cleared on each creation, so a district left from an earlier dialog does not satisfy the
		// OK check.
		districtName = "";
		
		builder.setTitle(getResources().getString(R.string.filert_wifi_points_by));
		
		builder.setView(view);
		
		builder.setPositiveButton(android.R.string.ok, null); // ABAJO SE SOBREESCRIBE SU LISTENER PARA QUE SOLO SE CIERRE EL DIALOGO SI SE HA SELECCIONADO ALGUN DISTRITO
		
		AlertDialog dialog = builder.create();
		// Shown before getButton, which returns the button only once the dialog is showing.
		dialog.show();
		
		Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(this);
        
		return dialog;
	}
	
	public void setDistricts(List<String> districtsList)
	{
		this.districtsList = districtsList;
	}
	
	public int getSearchTypeId()
	{
		return searchTypeId; 
	}

	public String getDistrict()
	{
		return districtName;
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
	
	/**
	 * Accepts when the district picker is hidden, or when it is visible with a district chosen;
	 * otherwise shows a toast and stays open.
	 */
	@Override
	public void onClick(View view)
	{
		if ((spnDistricts.getVisibility() == View.VISIBLE && !districtName.equals("")) || spnDistricts.getVisibility() == View.GONE)
		{
			listener.onWIFIPointsDialogPositiveClick(this);
			dismiss();
		}
		else
			MessageUtil.showMessageToast(getActivity(), R.string.no_district_selected, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Both spinners share this handler and are told apart by view id. The type position becomes
	 * the search type id; positions other than 0 and 1 leave visibility unchanged.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		switch (parent.getId())
		{
			case R.id.spnTypeDialog:
				searchTypeId = position;
				
				if (position == 0)
				{
					lblDistricts.setVisibility(View.GONE);
					spnDistricts.setVisibility(View.GONE);
				}
				else if (position == 1)
				{
					lblDistricts.setVisibility(View.VISIBLE);
					spnDistricts.setVisibility(View.VISIBLE);
				}
				
				break;
				
			case R.id.spnDistrictsDialog:
				// Only a non-null selection overwrites the district; otherwise districtName keeps
				// its previous value.
				if (spnDistricts.getSelectedItem() != null)
					districtName = spnDistricts.getSelectedItem().toString();
				
				break;
		}
	}
}
