/*
 * Reads draws over HTTP. Most methods issue a GET through the shared helper and parse the text
 * body into Draw objects, while getData opens the URL itself and returns raw text. getDraw also
 * fills drwId from the draw id held in the key.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.dao.DrawDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class DrawDaoImpl implements DrawDao {

    @Override
    public Draw getDraw(String url) throws Exception {
        Draw sorteo = null;

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);
        sorteo = (Draw) DalvodexUtils.toGenericObject(result, Draw.class);

        // Only a parsed draw that has a key gets drwId. An id above 5000 is reduced by 5000, so
        // 5123 becomes 123, while 5000 or less is copied, so 5000 stays 5000.
        if (sorteo != null && sorteo.getDrawPk() != null) {
            if (sorteo.getDrawPk().getDrawId().intValue() > 5000) {
                sorteo.setDrwId(sorteo.getDrawPk().getDrawId().intValue() - 5000);
            } else {
                sorteo.setDrwId(sorteo.getDrawPk().getDrawId());
            }
        }

        return sorteo;
    }

    @Override
    public List<Draw> getDrawList(String url) throws Exception {
        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);
        // The TypeToken keeps the element type past erasure, so each entry is built as a Draw. No
        // drwId is derived in either list overload.
        Type type = new TypeToken<List<Draw>>() {
        }.getType();
        return (List<Draw>) DalvodexUtils.toGenericObject(result, type);
    }

    @Override
    public List<Draw> getDrawList(String url, HashMap parameter) throws Exception {
        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, parameter);
        Type type = new TypeToken<List<Draw>>() {
        }.getType();
        return (List<Draw>) DalvodexUtils.toGenericObject(result, type);
    }

    @Override
    public String getData(String url) throws Exception {
        // The stream is opened with the platform URL class, so no parameters, method choice or
        // media type apply here.
        URL data = new URL(url);
        StringBuffer text = new StringBuffer();
        BufferedReader in = new BufferedReader(new InputStreamReader(data.openStream()));

        String line;
        try {
            while ((line = in.readLine()) != null) {
                // readLine strips each line ending, including \r\n, so every line, the last one
                // included, is followed by exactly one newline.
                text.append(line + "\n");
            }
        } finally {
            // Closing in finally releases the stream even when a read throws partway.
            in.close();
        }
        return text.toString();
    }

}
