package com.meizu.creator.commons.extend.dom;


/**
 * The layout node of the FmLoadingText component, registered under the same name as the component.
 */
public class FmLoadingTextDomObject {
}
