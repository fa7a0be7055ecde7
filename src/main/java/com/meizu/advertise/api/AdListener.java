/*
 * Receives load, failure, error, exposure and click events for an ad request. Proxy turns a host
 * AdListener into an object that implements the plugin's IAdListener, loaded through AdManager's
 * class loader, and translates each plugin callback by method name into the matching host call.
 */
package com.meizu.advertise.api;

import com.meizu.reflect.Reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

@SuppressWarnings("unchecked")
public interface AdListener {
  /**
   * 广告数据加载完成
   */
  void onLoadFinished();

  /**
   * 广告请求失败
   */
  void onNoAd(long requestInterval);

  /**
   * 请求广告异常
   *
   * @param error 错误信息
   */
  void onError(String error);

  /**
   * 广告展示回调
   */
  void onExposure();

  /**
   * 广告点击回调
   */
  void onClick();

  /**
   * 将插件 IAdListener 的回调转发给 AdListener
   */
  class Proxy implements InvocationHandler {
    private AdListener listener;

    public static Class<?> getDelegateClass() throws Exception {
      return Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.listener.IAdListener").clazz();
    }

    public static Object newProxyInstance(AdListener listener) throws Exception {
      ClassLoader classLoader = AdManager.getClassLoader();
      Class<?> clazz = getDelegateClass();
      Proxy proxy = new Proxy(listener);
      return java.lang.reflect.Proxy.newProxyInstance(classLoader, new Class<?>[]{clazz}, proxy);
    }

    private Proxy(AdListener listener) {
      this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      // Object methods are answered here, so the proxy can live in hash sets and lists.
      if (method.getDeclaringClass() == Object.class) {
        if ("equals".equals(method.getName())) {
          return proxy == args[0];
        }
        if ("hashCode".equals(method.getName())) {
          return System.identityHashCode(proxy);
        }
        return method.invoke(this, args);
      }
      // With no host listener, every plugin callback is accepted and ignored.
      if (listener == null) {
        return null;
      }
      String name = method.getName();
      if ("onLoadFinished".equals(name)) {
        listener.onLoadFinished();
      } else if ("onNoAd".equals(name)) {
        // The plugin passes the interval as a boxed long, forwarded unchanged to onNoAd.
        long delay = (Long) args[0];
        listener.onNoAd(delay);
      } else if ("onError".equals(name)) {
        String error = (String) args[0];
        listener.onError(error);
      } else if ("onExposed".equals(name)) {
        listener.onExposure();
      } else if ("onClick".equals(name)) {
        listener.onClick();
      } else if ("onClose".equals(name)) {
        // SplashAdListener is checked first, so a listener that is both kinds gets only
        // onAdDismissed; a plain AdListener ignores close events.
        if (listener instanceof SplashAdListener) {
          ((SplashAdListener) listener).onAdDismissed();
        } else if (listener instanceof ClosableAdListener) {
          ((ClosableAdListener) listener).onClose();
        }
      } else if ("onDataLoadFinished".equals(name)) {
      }
      // onDataLoadFinished and any unrecognised plugin method fall through to here and return
      // null.
      return null;
    }
  }
}
