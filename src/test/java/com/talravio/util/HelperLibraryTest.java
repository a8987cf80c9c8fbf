/*
 * JUnit tests that call the helper libraries on files in a temporary folder and check what they
 * return. Each test covers one area: file copying, charset and naming, properties files,
 * namespaced XML queries and schema validation, pinyin and character width, spell type, reflection
 * with initial-case changes, and JSON round trips. Missing files are checked too, and each one is
 * expected to give null or false, not an exception.
 */
package com.talravio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.talravio.util.io.FileFormat;
import com.talravio.util.io.FileUtil;
import com.talravio.util.io.PropertyUtil;
import com.talravio.util.io.XMLParser;
import com.talravio.util.lang.JsonUtil;
import com.talravio.util.lang.PinyingUtil;
import com.talravio.util.lang.ReflectUtil;
import com.talravio.util.lang.StringUtile;
import com.vallavia.bugentuan.bk.bean.Bkorder;

import Json.JsonUtil_Zh;
import Json.test.City;

/** Every public call of the helper libraries (com.talravio.util, Json.JsonUtil_Zh). */
public class HelperLibraryTest {
	/**
	 * A fresh folder for each test, removed after it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Names may hold subfolders that do not exist yet, as in "a/b/day.txt", and the file helpers
	 * are expected to create them.
	 */
	private String path(String name) {
		return tmp.getRoot().getPath() + "/" + name;
	}

	@Test
	public void filesAreCopiedConvertedAndNamed() throws Exception {
		// GBK bytes make fileToString depend on the charset it is given.
		byte[] gbk = "北京 2027".getBytes("GBK");
		File source = FileFormat.byteToFile(gbk, path("a/b/day.txt"));
		assertArrayEquals(gbk, FileFormat.fileToByte(source.getPath()));
		assertEquals("北京 2027", FileFormat.fileToString(source, "GBK"));
		// Both copyFile overloads, path and File, write into folders that do not exist yet.
		assertTrue(FileFormat.copyFile(source.getPath(), path("c/d/copy.txt")));
		assertTrue(FileFormat.copyFile(source, path("e/copy.txt")));
		assertArrayEquals(gbk, FileFormat.fileToByte(path("c/d/copy.txt")));
		assertArrayEquals(gbk, FileFormat.fileToByte(path("e/copy.txt")));
		// stringToFile returns the path it wrote, and the next line reads the ASCII text back with
		// a null charset.
		assertEquals(path("t.txt"), FileFormat.stringToFile("route 7", path("t.txt")));
		assertEquals("route 7", FileFormat.fileToString(new File(path("t.txt")), null));

		// Only the last extension is split off: "a/day.v2.txt" keeps "a/day.v2" and gives "txt".
		assertEquals("a/day.v2", FileUtil.getNameWithoutExtension("a/day.v2.txt"));
		assertEquals("txt", FileUtil.getExtName("a/day.v2.txt"));
		// The current date in the given pattern is joined with "_" before the extension.
		assertEquals("a/day_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt",
				FileUtil.transSingleName("a/day.txt", "yyyyMMdd"));
		assertTrue(new File(FileUtil.getRootPath()).isDirectory());
		assertTrue(FileUtil.checkExist(path("e/copy.txt")));

		// a missing source
		assertFalse(FileUtil.checkExist(path("none.txt")));
		// A failed copy returns false and leaves no target file behind.
		assertFalse(FileFormat.copyFile(path("none.txt"), path("f/copy.txt")));
		assertFalse(FileUtil.checkExist(path("f/copy.txt")));
		assertNull(FileFormat.fileToByte(path("none.txt")));
	}

	@Test
	public void propertiesAreReadAndAdded() throws Exception {
		FileFormat.stringToFile("host=www.tourapp.example\nport=80\n", path("app.properties"));
		assertEquals("80", PropertyUtil.getValue(path("app.properties"), "port"));
		// addValue writes the new key into the file, so getAllValue then sees three keys.
		PropertyUtil.addValue("lang", "zh", path("app.properties"));
		Map<String, String> all = new HashMap<String, String>();
		all.put("host", "www.tourapp.example");
		all.put("port", "80");
		all.put("lang", "zh");
		assertEquals(all, PropertyUtil.getAllValue(path("app.properties")));

		assertNull(PropertyUtil.getValue(path("none.properties"), "port"));
		assertNull(PropertyUtil.getAllValue(path("none.properties")));
	}

	@Test
	public void xmlIsQueriedInItsDefaultNamespaceAndValidated() throws Exception {
		FileFormat.stringToFile("<routes xmlns=\"urn:bgt\"><route id=\"1\"><name>冰岛</name></route>"
				+ "<route id=\"2\"><name>川西</name></route></routes>", path("routes.xml"));
		// Both queries find elements by local name even though the document sets a default
		// namespace, and "route/name" goes through the parent element.
		assertEquals(Arrays.asList("冰岛", "川西"), XMLParser.getValues(path("routes.xml"), "name"));
		assertEquals("冰岛", XMLParser.getSingleValue(path("routes.xml"), "name"));
		assertEquals(Arrays.asList("冰岛", "川西"), XMLParser.getValues(path("routes.xml"), "route/name"));
		assertEquals("冰岛", XMLParser.getSingleValue(path("routes.xml"), "route/name"));
		// Attribute values of every matching element, in document order.
		assertEquals(Arrays.asList("1", "2"), XMLParser.getAttributes(path("routes.xml"), "route", "id"));
		assertNull(XMLParser.getDocument(path("none.xml")));

		FileFormat.stringToFile("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<xs:element name=\"day\" type=\"xs:int\"/></xs:schema>", path("day.xsd"));
		FileFormat.stringToFile("<day>3</day>", path("good.xml"));
		FileFormat.stringToFile("<day>three</day>", path("bad.xml"));
		assertTrue(XMLParser.validXml(path("day.xsd"), path("good.xml")));
		assertFalse(XMLParser.validXml(path("day.xsd"), path("bad.xml")));
		// A missing document is reported as invalid, not thrown.
		assertFalse(XMLParser.validXml(path("day.xsd"), path("none.xml")));
	}

	@Test
	public void chineseTextBecomesPinyinAndWidthsConvert() {
		// Initials are lower-case, and non-Chinese characters pass through unchanged.
		assertEquals("zgA", PinyingUtil.conversionInitial("中国A"));
		assertEquals("zhongguo", PinyingUtil.conversionAll("中国"));
		// Half-width letters, digits and the space map to full width, the space becoming the
		// ideographic space, and ToDBC maps them back.
		assertEquals("Ａ　１", PinyingUtil.ToSBC("A 1"));
		assertEquals("A 1", PinyingUtil.ToDBC("Ａ　１"));
	}

	@Test
	public void spellTypeTellsChineseAbbreviationAndFullPinyinApart() {
		// Chinese characters give "zw". Letters that split into pinyin syllables, such as "ai" or
		// "zhongguo", give "qp", and others, such as "zg", give "jp".
		assertEquals("zw", PinyingUtil.checkSpellType("中国"));
		assertEquals("jp", PinyingUtil.checkSpellType("zg"));
		assertEquals("qp", PinyingUtil.checkSpellType("ai"));
		assertEquals("jp", PinyingUtil.checkSpellType("zgrm"));
		assertEquals("qp", PinyingUtil.checkSpellType("zhongguo"));
	}

	@Test
	public void valuesAreReadByFieldNameAndInitialsChangeCase() {
		Bkorder route = new Bkorder();
		route.setRoutename("冰岛极光");
		// Reads by field name, and an unknown name gives null.
		assertEquals("冰岛极光", ReflectUtil.getValue("routename", route));
		assertNull(ReflectUtil.getValue("nothing", route));
		assertEquals("routeName", StringUtile.lowerInitial("RouteName"));
		assertEquals("RouteName", StringUtile.upperInitial("routeName"));
	}

	@Test
	public void beansGoToJsonAndBack() throws Exception {
		City city = new City();
		city.setId("7");
		city.setCity("成都");
		assertEquals("成都", JsonUtil.CoverToObject(JsonUtil.writeAsString(city), City.class).getCity());
		// Truncated JSON makes JsonUtil return null, while JsonUtil_Zh throws IOException further
		// down.
		assertNull(JsonUtil.CoverToObject("{\"city\":", City.class));

		City back = (City) JsonUtil_Zh.TowriteObject(JsonUtil_Zh.writeObject(city), City.class);
		assertEquals("7", back.getId());
		assertEquals("成都", back.getCity());
		// The two-argument form wraps the object under the given key.
		String wrapped = JsonUtil_Zh.writeObject("city", city);
		assertTrue(wrapped, wrapped.startsWith("{\"city\":{"));
		try {
			JsonUtil_Zh.TowriteObject("{\"city\":", City.class);
			fail("bad JSON was taken");
		} catch (IOException e) {
			// JsonUtil_Zh hands the parse error to its caller
		}
	}
}
