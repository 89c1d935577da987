/*
 * Contract for Ganagol results: the full list of results, and draw items narrowed by a parameter
 * map supplied by the caller.
 */
package pe.com.dalvodex.loto.layer.controller.game.ganagol.bo;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.DrawItem;
import pe.com.dalvodex.loto.layer.model.bean.GanagolList;

public interface GanagolResultBo {
    List<GanagolList> getResults() throws Exception;
    List<DrawItem> getResultFilter(HashMap parameter) throws Exception;
}
