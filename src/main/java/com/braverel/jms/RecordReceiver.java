/*
 * Pulls text messages from a JMS destination in a loop, runs each through JsonUtil.addDate then
 * addBracket, and stores the result through the recorder service bean, with all beans coming from
 * a classpath Spring context.
 */
package com.braverel.jms;

import com.braverel.service.RecorderService;
import com.braverel.util.JsonUtil;

import javax.jms.Destination;
import javax.jms.TextMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jms.core.JmsTemplate;

public class RecordReceiver {
	private static final Log log = LogFactory.getLog(RecordReceiver.class);   

	
	public static void main(String [] args) throws Exception{
		
		 ApplicationContext ctx = new ClassPathXmlApplicationContext(
	                "/applicationContext.xml");

		 JmsTemplate template = (JmsTemplate)ctx.getBean("jmsTemplate");
	     Destination destination = (Destination)ctx.getBean("destination");
	     RecorderService service = (RecorderService)ctx.getBean("pvrecorderService");
	     while(true){
	    	 
		     TextMessage txtmsg = null;
		     try {
		        // Failures here, including a cast error from a non-text message, are caught below,
		        // where the loop waits one second, logs and retries.
		        txtmsg = (TextMessage)template.receive(destination);
		     } catch (Exception e) {
		    	
		    	 Thread.sleep(1000);
		         log.error(e.getMessage());
		         continue;
		     }
		        
	    	 // A null from receive, as when a receive timeout expires, ends the loop and the
	    	 // program.
	    	 if (txtmsg == null) {
	              break;
	         }
	       
	    	 String jsonStr = JsonUtil.addDate(txtmsg.getText());
			
	    	 jsonStr = JsonUtil.addBracket(jsonStr);
	    	 
	    	 service.addRecord(jsonStr);
	     }	
	
	}
	
	
}
