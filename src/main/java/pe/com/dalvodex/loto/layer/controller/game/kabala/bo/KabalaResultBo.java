/*
 * Contract for fetching the Kabala results as a list of KabalaList entries.
 */
package pe.com.dalvodex.loto.layer.controller.game.kabala.bo;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.KabalaList;

public interface KabalaResultBo {
    List<KabalaList> getResults() throws Exception;
}
