/*
 * Test bean whose properties cover each JSON shape a round trip must handle: strings, an int, a
 * list of strings, a list of maps, a map, a nested City and a list of City. Every field has a
 * getter and setter pair named after it, so a mapper that works through bean properties can reach
 * all of them.
 */
package Json.test;

import java.util.List;
import java.util.Map;

/** The bean that writeobjectTest writes to JSON and reads back. */
public class Bean {
	private String id;
	private int age;
	private String sex;
	private List<String> list;
	private List<Map<String, String>> listmap;
	private Map<String, String> map;
	private City city;
	private List<City> listcity;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public String getSex() { return sex; }
	public void setSex(String sex) { this.sex = sex; }
	public List<String> getList() { return list; }
	public void setList(List<String> list) { this.list = list; }
	public List<Map<String, String>> getListmap() { return listmap; }
	public void setListmap(List<Map<String, String>> listmap) { this.listmap = listmap; }
	public Map<String, String> getMap() { return map; }
	public void setMap(Map<String, String> map) { this.map = map; }
	public City getCity() { return city; }
	public void setCity(City city) { this.city = city; }
	public List<City> getListcity() { return listcity; }
	public void setListcity(List<City> listcity) { this.listcity = listcity; }
}
