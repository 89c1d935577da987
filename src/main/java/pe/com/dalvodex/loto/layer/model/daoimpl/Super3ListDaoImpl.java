/*
 * Fetches Super3List entries with a parameterless GET request, parses them as a list, then sets
 * each entry's drwid from its rawid.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.Super3List;
import pe.com.dalvodex.loto.layer.model.dao.Super3ListDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class Super3ListDaoImpl implements Super3ListDao {
    @Override
    public List<Super3List> getSuper3List(String url) throws Exception {

        List<Super3List> result_ = null;

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);


        // The TypeToken carries the element type, so each entry comes back as a Super3List.
        Type type = new TypeToken<List<Super3List>>() {
        }.getType();
        result_ = (List<Super3List>) DalvodexUtils.toGenericObject(result, type);
        // A rawid above 5000 drops by 5000, so 5999 gives 999. One of 5000 or less is copied as
        // is.
        for (Super3List l : result_) {
            if (l.getRawid().intValue() > 5000) {
                l.setDrwid(l.getRawid().intValue() - 5000);
            } else {
                l.setDrwid(l.getRawid());
            }
        }
        return result_;
    }
}
