/*
 * Builds an XML string by appending fragments to a buffer that starts with a UTF-8 declaration;
 * every method returns this so calls can chain. Callers must order calls themselves: openTag, then
 * attributes, then closeStartTag or selfClose, then content and closeTag.
 */
package unnamed;

public final class XmlBuilder {
	private StringBuffer buffer = null;
	private int state;

	public XmlBuilder() {
		this.buffer = new StringBuffer();
		this.buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		this.state = 0;
	}

	/**
	 * Example: openTag("a").addAttribute("x", "1", true).selfClose() appends <a x="1"/>.
	 */
	public final XmlBuilder openTag(String tag) {
		this.state = 1;
		String content = new String("<" + tag);
		this.buffer.append(content);
		return this;
	}

	public final XmlBuilder closeTag(String tag) {
		this.state = 2;
		String content = new String("</" + tag + ">");
		this.buffer.append(content);
		return this;
	}

	public final XmlBuilder selfClose() {
		this.state = 3;
		this.buffer.append("/>");
		return this;
	}

	public final XmlBuilder addAttribute(String name, String value, boolean doubleQuotes) {
		this.state = 4;
		String quotes = "\"";
		String content = new String(" " + name + "=" + quotes + value + quotes);
		this.buffer.append(content);
		return this;
	}

	public final XmlBuilder closeStartTag() {
		this.state = 5;
		this.buffer.append(">");
		return this;
	}

	/**
	 * Content is appended as given.
	 */
	public final XmlBuilder addText(String content) {
		this.buffer.append(content);
		return this;
	}

	public final String toString() {
		return this.buffer.toString();
	}

	public final XmlBuilder addNewline() {
		this.buffer.append("\n");
		return this;
	}

}
