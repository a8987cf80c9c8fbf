/*
 * Fills one Bean with a list, a list of maps, a map, a list of City objects and a single City. It
 * serializes the Bean with JsonUtil_Zh.writeObject and prints the text. It then parses a separate
 * JSON literal into a Bean with TowriteObject and prints that as well. Nothing is asserted.
 */
package Json.test;

import Json.JsonUtil_Zh;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import org.codehaus.jackson.JsonGenerationException;
import org.junit.Test;

public class writeobjectTest extends TestCase {
	@Test
	public void testWriteobject() {
		Bean o = new Bean();

		try {
			o.setAge(34);
			o.setId("asdasdas");
			// The three equal "12" entries test that duplicates survive as three array items.
			List<String> list = new ArrayList<String>();
			list.add("12");
			list.add("12");
			list.add("12");
			o.setList(list);

			List<Map<String, String>> listmap = new ArrayList<Map<String, String>>();
			Map<String, String> m1 = new HashMap<String, String>();
			Map<String, String> m2 = new HashMap<String, String>();
			Map<String, String> m3 = new HashMap<String, String>();
			m1.put("id", "1");
			m1.put("name", "2");
			m2.put("id2", "11");
			m2.put("name2", "22");
			m3.put("id3", "111");
			m3.put("name3", "222");
			listmap.add(m1);
			listmap.add(m2);
			listmap.add(m3);
			o.setListmap(listmap);

			// Key order in the output follows HashMap iteration, not insertion order.
			Map<String, String> m4 = new HashMap<String, String>();
			m4.put("mapid", "1");
			m4.put("mapname", "2");
			m4.put("id2map", "11");

			o.setMap(m4);
			o.setSex("nan");

			List<City> listcity = new ArrayList<City>();
			City c1 = new City();
			c1.setId("das");
			c1.setCity("beij");
			listcity.add(c1);

			City c2 = new City();
			c2.setId("dwa");
			c2.setCity("rew");
			listcity.add(c2);

			City c3 = new City();
			c3.setId("ytr");
			c3.setCity("ghj");
			listcity.add(c3);

			o.setListcity(listcity);
			// c3 is both in listcity and set as city, so it is written twice.
			o.setCity(c3);
			String s = JsonUtil_Zh.writeObject(o);
			System.out.println(s);

			// This literal is not the text printed above: city has no "id" and the third listcity
			// entry has no "city".
			String sj = "{\"id\":\"asdasdas\",\"age\":34,\"map\":{\"mapname\":\"2\",\"mapid\":\"1\",\"id2map\":\"11\"},\"list\":[\"12\",\"12\",\"12\"],\"listmap\":[{\"id\":\"1\",\"name\":\"2\"},{\"id2\":\"11\",\"name2\":\"22\"},{\"name3\":\"222\",\"id3\":\"111\"}],\"city\":{\"city\":\"ghj\"},\"listcity\":[{\"id\":\"das\",\"city\":\"beij\"},{\"id\":\"dwa\",\"city\":\"rew\"},{\"id\":\"ytr\"}]}";

			System.out
					.println(JsonUtil_Zh.TowriteObject(sj, Bean.class));

		} catch (JsonGenerationException e) {
			// This clause must come before the IOException one, because JsonGenerationException is
			// a subclass of IOException.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
