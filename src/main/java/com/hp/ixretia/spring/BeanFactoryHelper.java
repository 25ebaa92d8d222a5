/*
 * Holds one lazily built Spring bean factory, read from pm-commons-beans.xml in this class's
 * package on the class path, and hands out its beans by name or by type.
 */
package com.hp.ixretia.spring;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ClassPathResource;

/**
 * The library's one Spring bean factory, loaded once from the bean definitions beside this class.
 */
public class BeanFactoryHelper {

    private static final String BEAN_DEFINITIONS = "pm-commons-beans.xml";

    private static DefaultListableBeanFactory factory;

    private BeanFactoryHelper() {
    }

    /**
     * Synchronized so that concurrent first calls build one factory; the field is set only after
     * loading succeeds, so a failed load leaves it null and the next call tries again.
     */
    private static synchronized DefaultListableBeanFactory getFactory() {
        if (factory == null) {
            DefaultListableBeanFactory f = new DefaultListableBeanFactory();
            new XmlBeanDefinitionReader(f).loadBeanDefinitions(new ClassPathResource(BEAN_DEFINITIONS, BeanFactoryHelper.class));
            factory = f;
        }
        return factory;
    }

    public static Object getBean(String name) {
        return getFactory().getBean(name);
    }

    /**
     * Spring throws when no bean, or more than one, matches the type.
     */
    public static <T> T getBean(Class<T> type) {
        return getFactory().getBean(type);
    }
}
