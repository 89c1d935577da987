/*
 * Games submenu fragment. The five game buttons are looked up into fields, and the four results
 * buttons are wired straight from the inflated view without being kept. The Bo objects for the
 * game screens are created once with the fragment and reused on every click. The results Bos are
 * created fresh for each click. Each task path pairs a target activity with a game-specific Bo
 * setter and an operation constant from Constantes.MyAsyncTask.
 */
package pe.com.dalvodex.loto.layer.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.game.elreventon.ElreventonResultActivity;
import pe.com.dalvodex.loto.layer.activity.game.fechaza.FechazaResultActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.kinelo.KineloResultActivity;
import pe.com.dalvodex.loto.layer.activity.game.super3.Super3ResultActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaHomeActivity;
import pe.com.dalvodex.loto.layer.controller.game.elreventon.boimpl.ElreventonResultBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.fechaza.boimpl.FechazaResultBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.bo.GanagolBetBo;
import pe.com.dalvodex.loto.layer.controller.game.ganagol.boimpl.GanagolBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.kabala.boimpl.KabalaBetBo;
import pe.com.dalvodex.loto.layer.controller.game.kinelo.boimpl.KineloResultBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.super3.boimpl.Super3ResultBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoBetBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoResultBo;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoResultBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaBetBo;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.MyAsyncTask;

/**
 * Games submenu. Four buttons open a game home screen through MyAsyncTask with that game's Bo, and
 * the teapuesto button opens a web page in another app instead.
 * Four more load the results of Kinelo, Fechaza, El Reventon and Super 3 the same way and open
 * their results screens.
 */
public class MenuSubJuegosFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the inflated layout, assigned in onCreateView before initButtons and
     * setOnClickListeners read it.
     */
    View menuView;

    /**
     * Only the five buttons stored in fields are looked up in initButtons. The results buttons are
     * reached through menuView when their listeners are set.
     */
    ImageButton tinka;
    ImageButton teapuesto;
    ImageButton ganagol;
    ImageButton ganadiario;
    ImageButton kabala;

    // Objeto Bo
    TinkaBetBo tinkaBetBo = new TinkaBetBo();
    TeapuestoBetBo teapuestoBetBo = new TeapuestoBetBoImpl();
    TeapuestoResultBo teapuestoResultBo = new TeapuestoResultBoImpl();
    /**
     * These Bo instances live as long as the fragment, so every task started from this fragment
     * for the same game gets the same object.
     */
    GanadiarioBetBo ganadiarioBetBo = new GanadiarioBetBoImpl();
    GanagolBetBo ganagolBetBo = new GanagolBetBoImpl();
    KabalaBetBo kabalaBetBo = new KabalaBetBo();

    /**
     * Public no-argument constructor required for the framework to re-create the fragment.
     */
    public MenuSubJuegosFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        menuView = inflater.inflate(R.layout.fragment_menu_sub_juegos,
                container, false);
        // Must follow the inflate call, since initButtons reads menuView, and must precede
        // setOnClickListeners, which uses the fields it sets.
        this.initButtons();
        this.setOnClickListeners();
        return menuView;
    }

    /**
     * A button id missing from this layout leaves its field null, and setOnClickListeners then
     * fails on it.
     */
    public void initButtons() {
        tinka = (ImageButton) menuView.findViewById(R.id.sub_tinka);
        teapuesto = (ImageButton) menuView.findViewById(R.id.sub_teapuesto);
        ganagol = (ImageButton) menuView.findViewById(R.id.sub_ganagol);
        ganadiario = (ImageButton) menuView.findViewById(R.id.sub_ganadiario);
        kabala = (ImageButton) menuView.findViewById(R.id.sub_kabala);

    }

    private void setOnClickListeners() {
        tinka.setOnClickListener(this);
        teapuesto.setOnClickListener(this);
        ganagol.setOnClickListener(this);
        ganadiario.setOnClickListener(this);
        kabala.setOnClickListener(this);
        // The results buttons: Kinelo, Fechaza, El Reventon and Super 3.
        menuView.findViewById(R.id.sub_kinelo).setOnClickListener(this);
        // These calls dereference findViewById directly, so each of these ids must exist in
        // fragment_menu_sub_juegos.
        menuView.findViewById(R.id.sub_fechaza).setOnClickListener(this);
        menuView.findViewById(R.id.sub_elreventon).setOnClickListener(this);
        menuView.findViewById(R.id.sub_super3).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Declared before the switch so every case can assign it. The teapuesto case never does
        // and leaves it null, which is harmless because nothing reads it after the switch.
        MyAsyncTask myAsyncTask = null;
        switch (v.getId()) {
            case R.id.sub_tinka:
                // The intent variable declared here is reassigned by later cases, since a switch
                // shares one scope.
                Intent intent = new Intent(getActivity(), TinkaHomeActivity.class);
                // All four game home intents carry this same boolean extra set to false.
                intent.putExtra("value", false);
                myAsyncTask = new MyAsyncTask(getActivity(), intent);
                myAsyncTask.setTinkaMegabolBetBo(tinkaBetBo);
                // The task gets only the Bo and the intent, with no parameter map, unlike the
                // account menu.
                myAsyncTask.execute(Constantes.MyAsyncTask.TINKAHOME);
                break;
            case R.id.sub_teapuesto:
                // The address is fixed in code, and this case runs no task and sends no session
                // data.
                String url = "https://www.sportsbook.example/es/web/guest/sportbetting";

                // An implicit ACTION_VIEW intent lets whichever installed app handles the URI open
                // it. If no app can, startActivity throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

                break;
            case R.id.sub_ganadiario:
                intent = new Intent(getActivity(), GanadiarioHomeActivity.class);
                intent.putExtra("value",false);
                myAsyncTask = new MyAsyncTask(getActivity(), intent);
                myAsyncTask.setGanadiarioBetBo(ganadiarioBetBo);
                myAsyncTask.execute(Constantes.MyAsyncTask.GANADIARIOHOME);
                break;
            case R.id.sub_ganagol:
                intent = new Intent(getActivity(), GanagolHomeActivity.class);
                intent.putExtra("value",false);
                myAsyncTask = new MyAsyncTask(getActivity(), intent);
                myAsyncTask.setGanagolBetBo(ganagolBetBo);
                myAsyncTask.execute(Constantes.MyAsyncTask.GANAGOLHOME);
                break;
            case R.id.sub_kabala:
                intent = new Intent(getActivity(), KabalaHomeActivity.class);
                intent.putExtra("value",false);
                myAsyncTask = new MyAsyncTask(getActivity(), intent);
                myAsyncTask.setKabalaBetBo(kabalaBetBo);
                myAsyncTask.execute(Constantes.MyAsyncTask.KABALA_HOME);
                break;
            // Each results case builds its intent inline with no extras and a new Bo
            // implementation, so no state carries over between clicks.
            case R.id.sub_kinelo:
                myAsyncTask = new MyAsyncTask(getActivity(), new Intent(getActivity(), KineloResultActivity.class));
                myAsyncTask.setKineloResultBo(new KineloResultBoImpl());
                myAsyncTask.execute(Constantes.MyAsyncTask.KINELORESULT);
                break;
            case R.id.sub_fechaza:
                myAsyncTask = new MyAsyncTask(getActivity(), new Intent(getActivity(), FechazaResultActivity.class));
                myAsyncTask.setFechazaResultBo(new FechazaResultBoImpl());
                myAsyncTask.execute(Constantes.MyAsyncTask.FECHAZARESULT);
                break;
            case R.id.sub_elreventon:
                myAsyncTask = new MyAsyncTask(getActivity(), new Intent(getActivity(), ElreventonResultActivity.class));
                myAsyncTask.setElreventonResultBo(new ElreventonResultBoImpl());
                myAsyncTask.execute(Constantes.MyAsyncTask.ELREVENTONRESULT);
                break;
            case R.id.sub_super3:
                myAsyncTask = new MyAsyncTask(getActivity(), new Intent(getActivity(), Super3ResultActivity.class));
                myAsyncTask.setSuper3ResultBo(new Super3ResultBoImpl());
                myAsyncTask.execute(Constantes.MyAsyncTask.SUPER3RESULT);
                // Ids that match no case fall through the switch and nothing happens.
                break;
        }
    }

}
