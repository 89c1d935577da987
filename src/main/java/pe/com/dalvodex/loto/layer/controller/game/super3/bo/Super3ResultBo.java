/*
 * Contract for fetching the Super3 results as a list of Super3List entries.
 */
package pe.com.dalvodex.loto.layer.controller.game.super3.bo;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.Super3List;

public interface Super3ResultBo {
    List<Super3List> getResults() throws Exception;
}
