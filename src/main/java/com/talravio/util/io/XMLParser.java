/*
 * Wraps dom4j to load an XML file, read element text or attribute values by a short path
 * expression, and validate a file against an XSD. getValues, getSingleValue and getAttributes all
 * take the same route: getDocument parses the file, getXPath turns the caller's slash-separated
 * path into a namespaced XPath bound to the root element's namespace, and the selected nodes are
 * read one by one. Each call parses the file again and nothing is cached.
 */
package com.talravio.util.io;

import com.talravio.util.loging.Logging;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.dom4j.util.XMLErrorHandler;

public class XMLParser {

	/**
	 * 读取xml文件，读取失败时返回null
	 */
	public static Document getDocument(String filePath) {
		Document document;
		SAXReader saxReader = new SAXReader();
		document = null;
		try {
			// Turning off external general and parameter entities stops the parser from pulling in
			// content that the document references from outside itself.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// 统一路径分隔符为 /
			document = saxReader.read(new File(filePath.replace("\\", "/")));
		} catch (Exception e) {
			// Failures are only logged at DEBUG and become a null return, so callers must check
			// for null before using the document.
			Logging.DEBUG(XMLParser.class, "xml文件读取失败，失败原因：{}", e.getMessage());
		}
		return document;
	}

	/**
	 * 方法功能:通过指定xpath表达式获取相应的节点的值
	 * 
	 * @param filePath
	 *            ：filePath
	 * @param xPath
	 *            ：xpath表达式
	 */
	public static List<String> getValues(String filePath, String xPath) {
		Document doc = getDocument(filePath);
		XPath x_path = getXPath(doc, xPath);
		@SuppressWarnings("unchecked")
		List<Element> result_nodes = x_path.selectNodes(doc);
		List<String> result = new ArrayList<>();
		for (Element element : result_nodes) {
			result.add(element.getText());
		}
		return result;
	}

	/**
	 * 方法功能:通过指定xpath表达式获取单个节点的值
	 * 
	 * @param filePath
	 *            ：filePath
	 * @param xPath
	 *            ：xpath表达式
	 */
	public static String getSingleValue(String filePath, String xPath) {
		Document doc = getDocument(filePath);
		XPath x_path = getXPath(doc, xPath);
		// selectSingleNode yields the first matching node in document order.
		Element result_node = (Element) x_path.selectSingleNode(doc);
		return result_node.getText();
	}

	/**
	 * 方法功能:通过指定xpath表达式和属性名获取相应的节点的值
	 * 
	 * @param xPath
	 *            ：xpath表达式
	 * @param attribute
	 *            ：属性名称
	 */
	public static List<String> getAttributes(String filePath, String xPath, String attribute) {
		Document doc = getDocument(filePath);
		XPath x_path = getXPath(doc, xPath);
		@SuppressWarnings("unchecked")
		List<Element> result_nodes = x_path.selectNodes(doc);
		List<String> result = new ArrayList<>();
		for (Element element : result_nodes) {
			// attributeValue gives null for an element without that attribute, so the list keeps
			// one entry per matched element, nulls included.
			result.add(element.attributeValue(attribute));
		}
		return result;
	}

	/**
	 * @方法功能： 进行XML校验，校验成功返回true
	 * @param xsdPath
	 *            ：xsd文件路径
	 * @param xmlPath
	 *            ：xml文件路径
	 * @返回类型：boolean
	 */
	public static boolean validXml(String xsdPath, String xmlPath) {
		boolean flag = false;
		SAXReader reader = new SAXReader();
		// Validation is turned on both on the reader and through the SAX feature, and the schema
		// feature makes the parser check against the XSD given by the noNamespaceSchemaLocation
		// property below.
		reader.setValidation(true);
		try {
			reader.setFeature("http://xml.org/sax/features/validation", true);
			reader.setFeature("http://apache.org/xml/features/validation/schema", true);
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", xsdPath);
			// 校验中出现的错误
			XMLErrorHandler errorHandler = new XMLErrorHandler();
			// Errors are collected by the handler instead of being thrown, so a document that
			// parses but breaks the schema still reaches the check below.
			reader.setErrorHandler(errorHandler);
			reader.read(new File(xmlPath));
			XMLWriter out = new XMLWriter(OutputFormat.createPrettyPrint());
			// The collected errors are pretty-printed to standard output before the failure is
			// logged; only an empty error element gives true.
			if (errorHandler.getErrors().hasContent()) {
				out.write(errorHandler.getErrors());
				Logging.INFO(XMLParser.class, "xml校验失败");
			} else {
				Logging.INFO(XMLParser.class, "xml校验成功");
				flag = true;
			}
		} catch (Exception e) {
			// Parse or I/O failures, such as a missing file, end here and leave the result false.
			Logging.INFO(XMLParser.class, "xml校验失败,失败原因:{}", e.getMessage());
		}
		return flag;
	}

	/**
	 * 方法功能:通过document和String类型xpath获取带默认命名空间的XPath对象
	 * 
	 * @param doc
	 * @param xPath
	 *            ：xpath表达式
	 */
	private static XPath getXPath(Document doc, String xPath) {
		// Only the root element's namespace is bound, so elements in any other namespace cannot be
		// matched by the generated expression.
		Element root = doc.getRootElement();
		String namespace = root.getNamespaceURI();
		HashMap<String, String> map = new HashMap<>();
		map.put("default", namespace);
		// Every step of xPath is a bare element name in the root's namespace, and the first is
		// matched at any depth, e.g. "item/name" becomes "//default:item/default:name".
		XPath x_path = doc.createXPath("//default:" + xPath.replace("/", "/default:"));
		x_path.setNamespaceURIs(map);
		return x_path;
	}

}
