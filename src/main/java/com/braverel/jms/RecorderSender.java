/*
 * Sends text messages to a JMS destination through a single shared sender. The Spring context,
 * template and destination are static and built once when the class loads, and the holder class
 * creates the one instance on the first call to getInstance.
 */
package com.braverel.jms;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;

public class RecorderSender {
	private static final Log log = LogFactory.getLog(RecorderSender.class);

	private static String APP_PATH = "/applicationContext.xml";
			
	private static final ApplicationContext ctx =  new ClassPathXmlApplicationContext(APP_PATH);
	private static final JmsTemplate template = (JmsTemplate) ctx
			.getBean("jmsTemplate");
	private static final Destination destination = (Destination) ctx
			.getBean("destination");

	private RecorderSender() {
	}

	/**
	 * 内部类实现单例模式
	 */
	private static class RecorderSenderHolder {
		/**
		 * The JVM initializes this holder only on first access, so creation is lazy and
		 * thread-safe without locking.
		 */
		public static RecorderSender sender = new RecorderSender();
	}

	public static RecorderSender getInstance() {
		return RecorderSenderHolder.sender;
	}

	public void sendMessage(final String message) {
		template.send(destination, new MessageCreator() {
			public Message createMessage(Session session) throws JMSException {
				try {
					return session.createTextMessage(message);
				} catch (JMSException e) {
					log.error(e.getMessage());
					// Rethrowing lets JmsTemplate turn the failure into its own exception and
					// abort the send, so callers see an error rather than a silent drop.
					throw e;
				}
			}
		});
	}

	public static void main(String[] args) {
		RecorderSender.getInstance().sendMessage("38");
		System.out.println("成功发送了一条JMS消息");
	}

}
