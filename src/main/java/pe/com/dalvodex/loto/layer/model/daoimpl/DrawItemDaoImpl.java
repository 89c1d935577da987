/*
 * Fetches draw items with a GET request and parses the body as a list. The overload without
 * parameters also sets each item's drwId from the draw id in its key.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.DrawItem;
import pe.com.dalvodex.loto.layer.model.dao.DrawItemDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class DrawItemDaoImpl implements DrawItemDao {
    @Override
    public List<DrawItem> getDrawItemList(String url, HashMap parameter) throws Exception {
        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, parameter);
        // The parameterized overload returns items exactly as parsed, with no drwId derived.
        Type type = new TypeToken<List<DrawItem>>() {
        }.getType();
        return (List<DrawItem>) DalvodexUtils.toGenericObject(result, type);
    }


    @Override
    public List<DrawItem> getDrawItemList(String url) throws Exception {
        List<DrawItem> draws = null;

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);

        Type type = new TypeToken<List<DrawItem>>() {
        }.getType();
        draws = (List<DrawItem>) DalvodexUtils.toGenericObject(result, type);
        // An id above 5000 loses 5000, so 5007 gives drwId 7. An id of 5000 or less is copied
        // unchanged. The list is changed in place and then returned.
        for (DrawItem l : draws) {
            if (l.getDrawpk().getDrawId().intValue() > 5000) {
                l.setDrwId(l.getDrawpk().getDrawId().intValue() - 5000);
            } else {
                l.setDrwId(l.getDrawpk().getDrawId());
            }
        }
        return draws;
    }
}
