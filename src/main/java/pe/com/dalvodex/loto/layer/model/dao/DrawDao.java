/*
 * Declares draw lookups by URL: a single draw, a list of draws with or without query parameters,
 * and the raw response text.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.Draw;

public interface DrawDao {

    Draw getDraw(String url) throws Exception;

    List<Draw> getDrawList(String url) throws Exception;

    List<Draw> getDrawList(String url, HashMap parameter) throws Exception;

    String getData(String url) throws Exception;

}
