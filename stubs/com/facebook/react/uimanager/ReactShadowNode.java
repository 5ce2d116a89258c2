// Stands in for React Native's layout node (com.facebook.react.uimanager.ReactShadowNode).
package com.facebook.react.uimanager;

public class ReactShadowNode<T extends ReactShadowNode> {
}
