/*
 * Shows a thank-you screen with one button per game and sends each press either to a game home
 * screen or, for Te Apuesto, to an external betting page in the browser. For Tinka, Ganagol,
 * Ganadiario and Kabala, onClick builds an Intent for the target activity, gives a MyAsyncTask the
 * matching BO field and runs it with a Constantes code. The BO objects are created once per
 * fragment and reused on every press. onCreateView must inflate the layout first, because
 * initButtons, setOnClickListeners and setTypefaces all read the view or the buttons it fills.
 */
package pe.com.dalvodex.loto.layer.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaHomeActivity;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl.KabalaBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoResultBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoResultBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaBetBo;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;

public class GraciasFragment extends Fragment implements View.OnClickListener {
    /**
     * Filled by initButtons from the inflated layout; null until onCreateView has run.
     */
    ImageButton ganagol, ganadiario, teApuesto, tinka, kabala;
    /**
     * Root of the inflated layout; initButtons and setTypefaces look up their views under it.
     */
    View view;
    /**
     * One instance each, built with the fragment; the Tinka, Ganagol, Ganadiario and Kabala cases
     * hand these to MyAsyncTask.
     */
    TinkaBetBo tinkaBetBo = new TinkaBetBo();
    TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
    TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl();
    GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();
    GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();
    KabalaBetBo kabalaBetBo = new KabalaBetBo();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gracias, container, false);
        initButtons();
        // Listeners are set after initButtons so the button fields are no longer null.
        setOnClickListeners();
        setTypefaces();
        return view;
    }

    public void initButtons() {
        tinka = (ImageButton) view.findViewById(R.id.btn_tinka);
        teApuesto = (ImageButton) view.findViewById(R.id.btn_teapuesto);
        ganagol = (ImageButton) view.findViewById(R.id.btn_ganagol);
        ganadiario = (ImageButton) view.findViewById(R.id.btn_ganadiario);
        kabala = (ImageButton) view.findViewById(R.id.btn_kabala);
    }

    private void setOnClickListeners() {
        tinka.setOnClickListener(this);
        teApuesto.setOnClickListener(this);
        ganagol.setOnClickListener(this);
        ganadiario.setOnClickListener(this);
        kabala.setOnClickListener(this);
    }

    private void setTypefaces() {
        // Both fonts are loaded from assets each time the view is created, which needs the
        // fragment attached to an activity.
        Typeface niiSans = Typeface.createFromAsset(getActivity().getAssets(), "fonts/NIISans-Regular.ttf");
        Typeface niiSansBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/NIISans-Bold.ttf");

        ((TextView) view.findViewById(R.id.tv_te_sientes_con_suertes)).setTypeface(niiSansBold);
        ((TextView) view.findViewById(R.id.tv_sigue_jugando)).setTypeface(niiSans);
    }

    @Override
    public void onClick(View view) {
        // The parameter shadows the view field, so getId reads the pressed button.
        switch (view.getId()) {
            case R.id.btn_tinka:
                // i and asyncTask are declared here and stay in scope for the later cases, which
                // assign them before use instead of declaring them again.
                Intent i = new Intent(getActivity(), TinkaHomeActivity.class);
                MyAsyncTask asyncTask = new MyAsyncTask(getActivity(), i);
                asyncTask.setTinkaMegabolBetBo(tinkaBetBo);
                // The Tinka task is built with two arguments, while the other games pass false as
                // a third.
                asyncTask.execute(new Integer[]{Constantes.MyAsyncTask.TINKAHOME});
                break;
            case R.id.btn_teapuesto:
                // Te Apuesto does not go through MyAsyncTask; ACTION_VIEW with the page address
                // hands it to whatever app handles web links.
                String url = "https://www.sportsbook.example/es/web/guest/sportbetting";
                Intent browser = new Intent(Intent.ACTION_VIEW);
                browser.setData(Uri.parse(url));
                startActivity(browser);
                break;
            case R.id.btn_ganagol:
                i = new Intent(getActivity(), GanagolHomeActivity.class);
                asyncTask = new MyAsyncTask(getActivity(), i, false);
                asyncTask.setGanagolBetBo(ganagolBetBo);
                asyncTask.execute(new Integer[]{Constantes.MyAsyncTask.GANAGOLHOME});
                break;
            case R.id.btn_ganadiario:
                i = new Intent(getActivity(), GanadiarioHomeActivity.class);
                asyncTask = new MyAsyncTask(getActivity(), i, false);
                asyncTask.setGanadiarioBetBo(ganadiarioBetBo);
                asyncTask.execute(new Integer[]{Constantes.MyAsyncTask.GANADIARIOHOME});
                break;
            case R.id.btn_kabala:
                i = new Intent(getActivity(), KabalaHomeActivity.class);
                asyncTask = new MyAsyncTask(getActivity(), i, false);
                asyncTask.setKabalaBetBo(kabalaBetBo);
                asyncTask.execute(new Integer[]{Constantes.MyAsyncTask.KABALA_HOME});
                break;
            // Any other id falls through with no action.
            default:
        }
    }
}
