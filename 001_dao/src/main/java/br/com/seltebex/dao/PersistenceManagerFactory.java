/*
 * Each create method goes through a synchronized lazy getter. On its first call, the getter reads
 * config.properties, scans the classpath for entity classes and passes them, with that database's
 * URL, user and password, to criarFabrica, which builds a Hibernate service registry and session
 * factory. The two factories live in static fields guarded by the class lock. They are therefore
 * shared by the whole application and built at most once each, unless a build fails.
 */
package br.com.seltebex.dao;

import br.com.seltebex.utils.configuracao.ConfiguracaoDTO;
import br.com.seltebex.utils.configuracao.ConfiguracaoFactory;
import br.com.seltebex.utils.configuracao.TpSgdbType;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.dialect.Oracle12cDialect;
import org.hibernate.dialect.PostgreSQL10Dialect;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * Hands out EntityManagers of the main database (bdUrl...) and of the second one (bdUrl2...),
 * each from one EntityManagerFactory built on first use with every @Entity class found under
 * br.com.seltebex. The schema is never generated: the updater creates the tables.
 */
public class PersistenceManagerFactory {

    private static final String PACOTE_DAS_ENTIDADES = "br.com.seltebex";

    /**
     * Stays null until the first successful build; a failed build leaves it null, so the next call
     * reads the configuration and tries again.
     */
    private static EntityManagerFactory fabrica;
    private static EntityManagerFactory fabrica2;

    private PersistenceManagerFactory() {
    }

    public static EntityManager createEntityManager() {
        return getFabrica().createEntityManager();
    }

    public static EntityManager createEntityManager2() {
        return getFabrica2().createEntityManager();
    }

    /**
     * Being static synchronized, this getter and getFabrica2 share the class lock, so while one
     * factory is being built, callers of the other wait as well.
     */
    private static synchronized EntityManagerFactory getFabrica() {
        if (fabrica == null) {
            ConfiguracaoDTO configuracao = new ConfiguracaoFactory().lerConfigProperties();
            fabrica = criarFabrica(configuracao.getTpSgdb(), configuracao.getBdUrl(), configuracao.getBdUsuario(),
                    configuracao.getBdSenha(), buscarEntidades());
        }
        return fabrica;
    }

    /**
     * The second database has the same database type and the same entities as the main one.
     */
    private static synchronized EntityManagerFactory getFabrica2() {
        if (fabrica2 == null) {
            // Reads config.properties and scans the entities again, rather than reusing what
            // getFabrica found.
            ConfiguracaoDTO configuracao = new ConfiguracaoFactory().lerConfigProperties();
            fabrica2 = criarFabrica(configuracao.getTpSgdb(), configuracao.getBdUrl2(), configuracao.getBdUsuario2(),
                    configuracao.getBdSenha2(), buscarEntidades());
        }
        return fabrica2;
    }

    static EntityManagerFactory criarFabrica(TpSgdbType tpSgdb, String url, String usuario, String senha,
            Collection<Class<?>> entidades) {
        StandardServiceRegistry registro = new StandardServiceRegistryBuilder()
                .applySetting(AvailableSettings.DRIVER, getDriver(tpSgdb))
                .applySetting(AvailableSettings.DIALECT, getDialeto(tpSgdb))
                .applySetting(AvailableSettings.URL, url)
                .applySetting(AvailableSettings.USER, usuario)
                .applySetting(AvailableSettings.PASS, senha)
                .applySetting(AvailableSettings.HBM2DDL_AUTO, "none")
                .build();
        // If Hibernate fails while reading the mappings or connecting, the registry, which already
        // holds its services, is destroyed before the exception is rethrown.
        try {
            MetadataSources fontes = new MetadataSources(registro);
            for (Class<?> entidade : entidades) {
                fontes.addAnnotatedClass(entidade);
            }
            // The session factory returned here is itself the EntityManagerFactory that the
            // getters keep.
            return fontes.buildMetadata().buildSessionFactory();
        } catch (RuntimeException e) {
            StandardServiceRegistryBuilder.destroy(registro);
            throw e;
        }
    }

    /**
     * Scans the classpath, which works both on class folders and on the packaged application,
     * whose classes lie in BOOT-INF/classes.
     */
    private static List<Class<?>> buscarEntidades() {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
            // Spring's default also drops abstract classes, which may be entities too.
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition definicao) {
                // Keeps only top-level and static nested classes, since isIndependent is false for
                // inner classes, which can't be instantiated on their own.
                return definicao.getMetadata().isIndependent();
            }
        };
        scanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
        ClassLoader classLoader = ClassUtils.getDefaultClassLoader();
        List<Class<?>> entidades = new ArrayList<>();
        for (BeanDefinition candidata : scanner.findCandidateComponents(PACOTE_DAS_ENTIDADES)) {
            // Loads each found class name through Spring's default class loader, which is the
            // thread's context loader when there is one.
            entidades.add(ClassUtils.resolveClassName(candidata.getBeanClassName(), classLoader));
        }
        return entidades;
    }

    private static String getDriver(TpSgdbType tpSgdb) {
        // Any value but ORACLE, including a null tpSgdb when the key is missing, falls back to the
        // PostgreSQL driver; getDialeto makes the same choice, so the driver and the dialect
        // always agree.
        if (TpSgdbType.ORACLE.equals(tpSgdb)) {
            return "oracle.jdbc.driver.OracleDriver";
        }
        return "org.postgresql.Driver";
    }

    private static String getDialeto(TpSgdbType tpSgdb) {
        if (TpSgdbType.ORACLE.equals(tpSgdb)) {
            return Oracle12cDialect.class.getName();
        }
        return PostgreSQL10Dialect.class.getName();
    }

}
