/*
 * Declares fetching a list of Super3List entries from a URL.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.Super3List;

public interface Super3ListDao {

    List<Super3List> getSuper3List(String url) throws Exception;
}
