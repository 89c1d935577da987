/*
 * Declares fetching a list of TinkaList entries from a URL.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.TinkaList;

public interface TinkaListDao {

    List<TinkaList> getTinkaList(String url) throws Exception;
}
