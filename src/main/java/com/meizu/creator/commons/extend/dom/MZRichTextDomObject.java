package com.meizu.creator.commons.extend.dom;


/**
 * The layout node of the MZRichText component, registered under the same name as the component.
 */
public class MZRichTextDomObject {
}
