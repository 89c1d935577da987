/*
 * Account submenu screen. It inflates a layout of six image buttons and registers the fragment as
 * the click listener for all of them, and onClick dispatches on the clicked view's id. Five
 * buttons each build an Intent for a client activity and a map holding the session's clientId,
 * give both and the shared ClientBo to a new MyAsyncTask, and execute it with an operation
 * constant. The sixth clears the session variables and opens HomeActivity directly. The button
 * fields are set in initButtons, which must run after inflation and before setOnClickListeners.
 */
package pe.com.dalvodex.loto.layer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.HashMap;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.ClientLotocardActivity;
import pe.com.dalvodex.loto.layer.activity.client.ClientPrizeActivity;
import pe.com.dalvodex.loto.layer.activity.client.MyCurrentAccountActivity;
import pe.com.dalvodex.loto.layer.activity.client.MyInfoActivity;
import pe.com.dalvodex.loto.layer.activity.client.MyPlayActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.controller.client.bo.ClientBo;
import pe.com.dalvodex.loto.layer.controller.client.boimpl.ClientBoImpl;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import pe.com.dalvodex.loto.utils.VariableSession;

public class MenuSubCuentaFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read by initButtons; it stays null until the framework creates the
     * view.
     */
    View menuView;

    ImageButton misDatos;
    ImageButton misPremios;
    ImageButton misJugadas;
    ImageButton cuentaCorriente;
    ImageButton cargarSaldo;
    ImageButton cerrarSession;

    // Objeto Bo
    ClientBo clientBo = new ClientBoImpl();

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, so
     * state must not be passed in here.
     */
    public MenuSubCuentaFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets the layout's parameters resolve.
        menuView = inflater.inflate(R.layout.fragment_menu_sub_cuenta,
                container, false);

        // Order matters: initButtons fills the fields that setOnClickListeners dereferences, so
        // swapping the two calls fails on null buttons.
        this.initButtons();
        this.setOnClickListeners();
        return menuView;

    }

    /**
     * findViewById returns null for an id missing from this layout, and setOnClickListeners would
     * then throw on that button.
     */
    public void initButtons() {
        misDatos = (ImageButton) menuView.findViewById(R.id.sub_datos);
        misPremios = (ImageButton) menuView.findViewById(R.id.sub_premios);
        misJugadas = (ImageButton) menuView.findViewById(R.id.sub_jugadas);
        cuentaCorriente = (ImageButton) menuView.findViewById(R.id.sub_ccorriente);
        cargarSaldo = (ImageButton) menuView.findViewById(R.id.sub_cargar);
        cerrarSession = (ImageButton) menuView.findViewById(R.id.sub_cerrar);
    }

    private void setOnClickListeners() {
        misDatos.setOnClickListener(this);
        misPremios.setOnClickListener(this);
        misJugadas.setOnClickListener(this);
        cuentaCorriente.setOnClickListener(this);
        cargarSaldo.setOnClickListener(this);
        cerrarSession.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Parametros
        HashMap<String, String> parameters = new HashMap<String, String>();
        // Ids not matched by any case do nothing. Each case creates its own MyAsyncTask because an
        // AsyncTask instance can be executed only once.
        switch (v.getId()) {
            case R.id.sub_datos:
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                // Requires a clientId entry in VariableSession; the stored value can be any
                // object, since it is turned into a String with toString. All five task cases send
                // this single key.
                parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
                // The intent is handed to the task and is not started here, so which screen opens
                // and when is left to the task.
                MyAsyncTask myAsyncTask = new MyAsyncTask(getActivity(), intent);
                myAsyncTask.setClientBo(clientBo);
                myAsyncTask.setParameters01(parameters);
                // The constant tells the task which operation to run with the ClientBo and the
                // parameter map; each case pairs one target activity with one constant.
                myAsyncTask.execute(Constantes.MyAsyncTask.MYINFO);
                break;
            case R.id.sub_premios:
                // Reuses the intent and myAsyncTask variables declared in the first case, which
                // Java allows because a switch shares one scope across its cases.
                intent = new Intent(getActivity(), ClientPrizeActivity.class);
                parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
                myAsyncTask = new MyAsyncTask(getActivity(), intent);
                myAsyncTask.setClientBo(clientBo);
                myAsyncTask.setParameters01(parameters);
                myAsyncTask.execute(Constantes.MyAsyncTask.MYPRIZE);
                break;
            case R.id.sub_jugadas:
                intent = new Intent(getActivity(), MyPlayActivity.class);
                parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
                myAsyncTask = new MyAsyncTask(getActivity(), intent);
                myAsyncTask.setClientBo(clientBo);
                myAsyncTask.setParameters01(parameters);
                myAsyncTask.execute(Constantes.MyAsyncTask.MYPLAY);
                break;
            case R.id.sub_ccorriente:
                intent = new Intent(getActivity(), MyCurrentAccountActivity.class);
                parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
                myAsyncTask = new MyAsyncTask(getActivity(), intent);
                myAsyncTask.setClientBo(clientBo);
                myAsyncTask.setParameters01(parameters);
                myAsyncTask.execute(Constantes.MyAsyncTask.CURRENTACCOUNT);
                break;
            case R.id.sub_cargar:
                intent = new Intent(getActivity(), ClientLotocardActivity.class);
                parameters.put("clientId", VariableSession.VARIABLES.get("clientId").toString());
                myAsyncTask = new MyAsyncTask(getActivity(), intent);
                myAsyncTask.setClientBo(clientBo);
                myAsyncTask.setParameters01(parameters);
                myAsyncTask.execute(Constantes.MyAsyncTask.CLIENTLOTOCARDAMOUNT);
                break;
            case R.id.sub_cerrar:
                // Logout builds its intent directly, with no task and no parameters.
                Intent action = new Intent(getActivity(), HomeActivity.class);
                // The session is cleared before HomeActivity starts, so later clicks on the other
                // buttons find no clientId. No intent flags are set, so the current activity stays
                // on the back stack beneath HomeActivity.
                VariableSession.limpiarVARIABLES();
                startActivity(action);
                break;

        }
    }

}
