/*
 * Declares fetching GanagolList entries from a URL, either plainly or with extra query parameters.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.GanagolList;

public interface GanagolListDao {
    List<GanagolList> getGanagolList(String url) throws Exception;

    List<GanagolList> getGanagolList(String url, HashMap parameter) throws Exception;
}
