/*
 * Declares fetching draw items by URL, optionally with query parameters sent with the request.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.DrawItem;

public interface DrawItemDao {

    List<DrawItem> getDrawItemList(String url,HashMap parameter) throws Exception;

    List<DrawItem> getDrawItemList(String url) throws Exception;
}
