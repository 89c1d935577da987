/*
 * Contract for the Ganagol betting operations: three ways to fetch a single Draw, a listing of bet
 * items, and submitting a bet described by a raw parameter map.
 */
package pe.com.dalvodex.loto.layer.controller.game.ganagol.bo;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.bean.DrawItem;

public interface GanagolBetBo {
    Draw getDraw() throws Exception;
    Draw getLastDraw() throws Exception;
    Draw getNextDraw() throws Exception;
    List<DrawItem> showBet() throws Exception;
    DataGenericResult playBet(HashMap parameter) throws Exception;
}
