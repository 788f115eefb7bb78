/*
 * Gives apps one object for reading, awarding and spending user points. Each points call first
 * runs loadDelegate, which loads a class named by the package prefix plus an SdkStrings suffix and
 * builds it with the held context. The call then looks up the method by name on that class,
 * invokes it, and converts the result through toString. Listener registration does not use the
 * delegate: it tries to bind the remote service, then adds the listener to one of the two
 * dispatcher singletons. Every public method except getInstance catches Throwable and falls back
 * to false, 0 or doing nothing.
 */
package net.youmi.android.os;

import android.content.Context;

import java.lang.reflect.Constructor;

import net.youmi.android.core.ContextHolder;
import net.youmi.android.os.strings.SdkStrings;
import net.youmi.android.util.SdkPackageUtils;

/**
 * <p>
 * PointsManager的作用就是获取和维护用户的积分。
 * </p>
 * <p>
 * 除{@link #getInstance(Context)}外，所有的方法都被try-catch包裹，如果方法产生异常，他们将返回默认值(安全值)。
 * </p>
 * 
 * <h4>如何获取PointsManager的实例？</h4>
 * <p>
 * 我们在此提供了该类的获取方式{@link #getInstance(Context)}。
 * </p>
 */
public class PointsManager extends ContextHolder {

	/**
	 * PointsManager的单例模式，保证在内存中的PointsManager的实例始终只有一个。
	 */
	private static volatile PointsManager instance;

	/**
	 * 积分功能的代理对象，用于执行积分功能的方法
	 */
	private Object delegate;
	/**
	 * Cached with delegate. Both stay null when loading fails, so the next points call tries
	 * again.
	 */
	private Class delegateClass;

	private PointsManager(Context context) {
		super(context);
	}

	/**
	 * 通过反射加载积分功能的实现类，并创建其实例。
	 */
	private void loadDelegate() {
		// The class and the instance are cached separately. If the class loads but construction
		// throws, a later call only retries construction.
		try {

			if (delegateClass == null) {
				delegateClass = getClass().getClassLoader().loadClass(
						SdkPackageUtils.getPackagePrefix(context) + SdkStrings.pointsDelegateClassSuffix());
			}

			if (delegate == null) {
				Constructor<?> constructor = delegateClass
						.getDeclaredConstructor(Context.class);
				// Needed because the delegate's Context constructor may not be public.
				constructor.setAccessible(true);
				delegate = constructor.newInstance(context);
			}

		} catch (Throwable t) {

		}

	}

	/**
	 * 返回PointsManager的单例对象，保证在内存中的PointsManager的实例始终只有一个。
	 * 
	 * @param context
	 *            用于构造单例的上下文对象。
	 * @return 返回PointsManager的单例对象
	 * @see PointsManager
	 */
	public static PointsManager getInstance(Context context) {

		// Double-checked locking on the volatile field publishes one fully built instance to all
		// threads. Only the first caller's context is kept; contexts passed later are ignored.
		if (instance == null) {

			synchronized (PointsManager.class) {

				if (instance == null) {

					instance = new PointsManager(context);
				}
			}
		}
		return instance;

	}

	/**
	 * 开发者向用户奖励积分。<br>
	 * 
	 * @param amount
	 *            表示开发者要奖励给用户的积分数量。
	 * 
	 * @return true:表示本次奖励积分方法的调用的操作成功执行。开发者可以调用
	 *         {@link #queryPoints()}来获取用户最新的积分信息，也可以通过注册
	 *         {@link #registerNotify(PointsChangeNotify)} 接口来在积分变化的时候获得通知。
	 * 
	 *         false:表示本次奖励积分方法的调用的操作失败了，或者发生了异常。
	 * 
	 */
	public boolean awardPoints(float amount) {

		try {
			loadDelegate();
			// If loadDelegate failed, delegateClass is null and getMethod throws. The catch below
			// then returns false. The method is looked up again on every call.
			Object result = delegateClass
					.getMethod(SdkStrings.awardPointsMethodName(), float.class).invoke(
							delegate, amount);
			if (result != null) {
				// Only a string equal to "true", ignoring case, counts as success. A Boolean.TRUE
				// result gives "true" and therefore true; any other value gives false.
				return Boolean.parseBoolean(result.toString());
			}
		} catch (Throwable t) {

		}

		return false;

	}

	/**
	 * 检查是否开启了“赚取积分”时候的提示功能<br>
	 * <p>
	 * 相关设置请参考：{@link #setEnableEarnPointsNotification(boolean)}
	 * <p>
	 * @return true：开启 false：关闭
	 */
	public boolean isEnableEarnPointsNotification() {

		try {
			loadDelegate();
			Object result = delegateClass.getMethod(
					SdkStrings.isEnableEarnPointsNotificationMethodName()).invoke(
					delegate);
			if (result != null) {
				return Boolean.parseBoolean(result.toString());
			}
		} catch (Throwable t) {

		}

		return false;

	}

	/**
	 * 检查Toast提示功能是否开启
	 * <p>
	 * 其他关于Toast提示功能的接口的详细信息，可以参阅{@link #setEnableEarnPointsToastTips(boolean)} 接口。
	 * 如果在方法调用的时候，突然发生不可预见的异常，则方法不会抛出异常，而直接返回初始值false。
	 * <p>
	 * @return true：开启 false：关闭
	 */
	public boolean isEnableEarnPointsToastTips() {

		try {
			loadDelegate();
			Object result = delegateClass.getMethod(
					SdkStrings.isEnableEarnPointsToastTipsMethodName()).invoke(
					delegate);
			if (result != null) {
				return Boolean.parseBoolean(result.toString());
			}
		} catch (Throwable t) {

		}

		return false;

	}

	/**
	 * 获取用户账号中的积分数量，单位（个）。
	 * 
	 * <p>
	 * 如果发生异常，那么返回0。
	 * <p>
	 * 
	 * @return <strong>float</strong>-当前用户的积分数量，单位（个）。
	 */
	public float queryPoints() {

		try {
			loadDelegate();
			Object result = delegateClass.getMethod(
					SdkStrings.queryPointsMethodName()).invoke(
					delegate);
			if (result != null) {
				// An Integer result of 120 becomes "120" and then 120.0f. A non-numeric result
				// throws and falls through to 0.
				return Float.parseFloat(result.toString());
			}
		} catch (Throwable t) {

		}

		return 0.0f;

	}

	/**
	 * 注册积分监听器。<br>
	 * <p>
	 * 开发者可以通过该接口，注册一个积分监听对象。 在对象被注册以后，在用户积分被改变时候，会通知给这个对象。
	 * 开发者可以通过
	 * {@link #unRegisterNotify(PointsChangeNotify)}接口，停止对积分变化的监听。
	 * </p>
	 * 
	 * @param notifyObj
	 *            开发者创建的，用于监听用户积分变化的对象。
	 */
	public void registerNotify(PointsChangeNotify notifyObj) {

		try {
			// Binding is tried first. If it returns early because the SDK is not ready or not
			// enabled, the listener is still added.
			RemoteServiceBinder.bindRemoteService(context);
			PointsChangeDispatcher.getInstance().addListener(notifyObj);
		} catch (Throwable t) {

		}

	}

	/**
	 * 注册赚取积分监听器，该监听器可以在用户赚取积分的时候，获取积分订单详情。<br>
	 * 
	 * <p>
	 * 开发者可以通过 {@link #unRegisterPointsEarnNotify(PointsEarnNotify)}接口，停止监听。
	 * </p>
	 * 
	 * @param notifyObj
	 *            带接收监听的对象{@link PointsEarnNotify}。
	 */
	public void registerPointsEarnNotify(PointsEarnNotify notifyObj) {

		try {
			RemoteServiceBinder.bindRemoteService(context);

			// Must be set before any dispatch, because the dispatcher passes this context to
			// onPointEarn.
			PointsEarnDispatcher.getInstance().context = context;
			PointsEarnDispatcher.getInstance().addListener(notifyObj);
		} catch (Throwable t) {

		}

	}

	/**
	 * 开启或关闭赚取积分时的通知提示。
	 * <p>
	 * 
	 * @param enableEarnPointsNotification
	 *            true：开启 false：关闭
	 */
	public void setEnableEarnPointsNotification(
			boolean enableEarnPointsNotification) {
		try {
			loadDelegate();
			// The delegate's return value is ignored, so a failed toggle is silent.
			delegateClass.getMethod(
					SdkStrings.setEnableEarnPointsNotificationMethodName(), boolean.class)
					.invoke(delegate, enableEarnPointsNotification);
		} catch (Throwable t) {

		}
	}

	/**
	 * 
	 * <p>
	 * 开发者可以通过该接口，开启或关闭Toast提示功能。
	 * </p>
	 * 
	 * 
	 * @param enable
	 *            true：开启 false：关闭
	 */
	public void setEnableEarnPointsToastTips(boolean enable) {
		try {
			loadDelegate();
			delegateClass.getMethod(
					SdkStrings.setEnableEarnPointsToastTipsMethodName(), boolean.class).invoke(
					delegate, enable);
		} catch (Throwable t) {

		}
	}

	/**
	 * 开发者需要向用户扣除积分的时候，可以使用此方法。<br>
	 * 
	 * @param amount
	 *            表示开发者要向用户扣除的积分数量。
	 * @return true:表示本次执行消费积分方法的调用的操作成功执行。开发者可以调用{@link #queryPoints()}
	 *         来获取用户最新的积分信息，也可以通过注册 {@link #registerNotify(PointsChangeNotify)}
	 *         接口来在积分变化的时候获得通知。
	 * 
	 *         false:表示本次执行消费积分方法的调用的操作失败了，或者发生了异常。
	 * 
	 */
	public boolean spendPoints(float amount) {

		try {
			loadDelegate();
			Object result = delegateClass
					.getMethod(SdkStrings.spendPointsMethodName(), float.class).invoke(
							delegate, amount);
			if (result != null) {
				return Boolean.parseBoolean(result.toString());
			}
		} catch (Throwable t) {

		}

		return false;

	}

	/**
	 * 反注册，去掉注册过的积分变化的对象。
	 * 
	 * <p>
	 * 开发者可以通过该接口，注销一个积分变化监听对象。
	 * <p>
	 * 
	 * @param notifyObj
	 *            待反注册的{@link PointsChangeNotify} 实例。
	 */
	public void unRegisterNotify(PointsChangeNotify notifyObj) {

		try {
			// Only removes the listener; the remote binding made at registration stays in place.
			PointsChangeDispatcher.getInstance().removeListener(notifyObj);
		} catch (Throwable t) {

		}

	}

	/**
	 * 反注册赚取积分监听器。<br>
	 * 
	 * @param notifyObj
	 *            待反注册的{@link PointsEarnNotify} 实例。
	 * @see #registerPointsEarnNotify(PointsEarnNotify)
	 */
	public void unRegisterPointsEarnNotify(PointsEarnNotify notifyObj) {
		try {
			PointsEarnDispatcher.getInstance().removeListener(notifyObj);
		} catch (Throwable t) {

		}
	}

}
