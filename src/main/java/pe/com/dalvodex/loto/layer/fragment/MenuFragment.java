/*
 * Renders the home menu bar and decides which entries are visible and what each press does. Login
 * and help start their activities. Account and games each toggle a submenu held in a separate
 * fragment of the hosting activity, and opening one closes the other. Whether login or account is
 * hidden is decided once, when the view is built.
 */
package pe.com.dalvodex.loto.layer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.AyudaActivity;
import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class MenuFragment extends Fragment implements View.OnClickListener {
	View menuView;
	ImageButton ingresar, cuenta, juegos, ayuda;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		menuView = inflater.inflate(R.layout.fragment_menu, container, false);
		initButtons();
		setOnClickListeners();
		// Runs after initButtons because it changes the visibility of button fields; a login or
		// logout while this view exists is not shown until the view is rebuilt.
		hideUnactiveMenu();
		return menuView;
	}

	public void initButtons() {
		ingresar = (ImageButton) menuView.findViewById(R.id.button_menu_home_ingresar);
		cuenta = (ImageButton) menuView.findViewById(R.id.button_menu_home_micuenta);
		juegos = (ImageButton) menuView.findViewById(R.id.button_menu_home_juegos);
		ayuda = (ImageButton) menuView.findViewById(R.id.button_menu_home_ayuda);
	}

	private void setOnClickListeners() {
		ingresar.setOnClickListener(this);
		cuenta.setOnClickListener(this);
		juegos.setOnClickListener(this);
		ayuda.setOnClickListener(this);
	}

	public void hideUnactiveMenu() {
		// Exactly one of the two entries is removed: logged-in users lose the login button, others
		// lose the account button.
		if (DalvodexUtils.isUserLoggedIn()) {
			ingresar.setVisibility(View.GONE);
		} else {
			cuenta.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_menu_home_ingresar:
			Intent goToLogin = new Intent(getActivity(), LoginActivity.class);
			startActivity(goToLogin);
			break;
		case R.id.button_menu_home_micuenta:
			// Requires the activity to host fragments with ids fragment_submenu_cuenta and
			// fragment_submenu_juegos whose views exist; otherwise the chained calls fail with a
			// NullPointerException.
			LinearLayout submenu2 = (LinearLayout) getActivity().getSupportFragmentManager()
					.findFragmentById(R.id.fragment_submenu_cuenta).getView()
					.findViewById(R.id.submenu_cuenta);
			LinearLayout other2 = (LinearLayout) getActivity().getSupportFragmentManager()
					.findFragmentById(R.id.fragment_submenu_juegos).getView()
					.findViewById(R.id.submenu_juegos);

			// A hidden account submenu is shown and the games submenu hidden; a shown one is only
			// hidden, leaving the other as it was.
			if (submenu2.getVisibility() == View.GONE) {
				submenu2.setVisibility(View.VISIBLE);
				other2.setVisibility(View.GONE);
			} else {
				submenu2.setVisibility(View.GONE);
			}
			break;
		case R.id.button_menu_home_juegos:
			LinearLayout submenu = (LinearLayout) getActivity().getSupportFragmentManager()
					.findFragmentById(R.id.fragment_submenu_juegos).getView()
					.findViewById(R.id.submenu_juegos);
			LinearLayout other = (LinearLayout) getActivity().getSupportFragmentManager()
					.findFragmentById(R.id.fragment_submenu_cuenta).getView()
					.findViewById(R.id.submenu_cuenta);

			if (submenu.getVisibility() == View.GONE) {
				submenu.setVisibility(View.VISIBLE);
				other.setVisibility(View.GONE);
			} else {
				submenu.setVisibility(View.GONE);
			}
			break;
		case R.id.button_menu_home_ayuda:
			Intent goToAyuda = new Intent(getActivity(), AyudaActivity.class);
			startActivity(goToAyuda);
			break;
		default:
			break;
		}

	}

}
