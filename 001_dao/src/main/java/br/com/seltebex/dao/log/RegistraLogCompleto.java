package br.com.seltebex.dao.log;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.utils.dao.interfaces.EntidadeComLog;
import br.com.seltebex.utils.dao.interfaces.EntidadeComLogEExclusaoLogica;
import br.com.seltebex.utils.dao.interfaces.ILog;
import br.com.seltebex.utils.dao.interfaces.ILogCampo;
import br.com.seltebex.utils.dao.interfaces.TipoDeLog;
import br.com.seltebex.utils.dao.interfaces.UsuarioLogado;

import jakarta.persistence.EntityManager;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.persister.entity.Joinable;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;

/**
 * Writes the change log of the EntidadeComLog entities that a Conexao updates or deletes: one
 * log row (the entity implementing ILog, table LOG) naming the user, the date, the action, the
 * table and the primary key, and one field row (the entity implementing ILogCampo, table
 * LOGCAMPO) for each field with its previous and new values. The previous values are read from
 * the database through the Conexao's own connection, so they include changes of the running
 * transaction. The rows are persisted in the Conexao's EntityManager and written by its next
 * flush, in the same transaction as the change they describe.
 */
public class RegistraLogCompleto {

    private static final int TAMANHO_MAXIMO_VALOR = 255;
    private static final int TAMANHO_MAXIMO_NOME_CAMPO = 50;
    private static final String FORMATO_DATA = "dd/MM/yyyy HH:mm:ss";

    private final Conexao conexao;
    private final UsuarioLogado usuarioLogado;

    private Class<? extends ILog> classeDoLog;
    private Class<? extends ILogCampo> classeDoLogCampo;

    public RegistraLogCompleto(Conexao conexao, UsuarioLogado usuarioLogado) {
        this.conexao = conexao;
        this.usuarioLogado = usuarioLogado;
    }

    public Timestamp getDataAtual() {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * Records the fields whose value in the entity differs from the stored row. An entity without
     * a primary key has no stored row to describe yet, so nothing is recorded for it.
     */
    public void registrarLogCompletoAtualizacao(EntidadeComLog entidade) {
        registrar(entidade, TipoDeLog.ALTERACAO);
    }

    /**
     * Records the fields of the stored row, each as a previous value without a new one.
     */
    public void registrarLogCompletoExclusao(EntidadeComLog entidade) {
        registrar(entidade, TipoDeLog.EXCLUSAO);
    }

    /**
     * Like an update: the entity already carries its excluder and exclusion date, which are
     * recorded as changed fields.
     */
    public void registrarLogCompletoExclusaoLogica(EntidadeComLogEExclusaoLogica entidade) {
        registrar(entidade, TipoDeLog.EXCLUSAO_LOGICA);
    }

    private void registrar(Object entidade, TipoDeLog acao) {
        UUID idUsuario = usuarioLogado.getIdUsuario();
        if (idUsuario == null) {
            throw new InvalidParameterException("Setar o UsuarioLogado é obrigatório para alterações de entidades com log");
        }

        EntityManager entityManager = conexao.getEntityManager();
        SessionImplementor sessao = entityManager.unwrap(SessionImplementor.class);
        Object objeto = entidade instanceof HibernateProxy
                ? ((HibernateProxy) entidade).getHibernateLazyInitializer().getImplementation()
                : entidade;
        EntityPersister persister = sessao.getEntityPersister(null, objeto);
        Serializable id = persister.getIdentifier(objeto, sessao);
        if (id == null) {
            return;
        }

        // The stored values come in Hibernate's hydrated form: a many-to-one holds the id of the
        // referenced row. Only updatable properties are read, and collections have no column.
        Object[] valoresArmazenados = persister.getDatabaseSnapshot(id, sessao);
        Object[] valoresAtuais = persister.getPropertyValues(objeto);
        String[] nomes = persister.getPropertyNames();
        Type[] tipos = persister.getPropertyTypes();
        boolean[] atualizaveis = persister.getPropertyUpdateability();
        SessionFactoryImplementor fabrica = sessao.getFactory();

        ILog log = novaInstancia(getClasseDoLog(entityManager));
        log.setIdUsuario(idUsuario);
        log.setData(getDataAtual());
        log.setAcao(acao);
        log.setNomeTabela(((Joinable) persister).getTableName());
        log.setValorChavePrimaria(texto(id));
        entityManager.persist(log);

        Set<ILogCampo> campos = new LinkedHashSet<>();
        for (int i = 0; i < nomes.length; i++) {
            Type tipo = tipos[i];
            if (!atualizaveis[i] || tipo.isCollectionType() || tipo.getColumnSpan(fabrica) == 0) {
                continue;
            }

            Object valorAtual = valorComparavel(tipo, valoresAtuais[i], sessao);
            Object valorAnterior;
            Object valorNovo;
            if (acao == TipoDeLog.EXCLUSAO) {
                valorAnterior = valoresArmazenados != null ? valoresArmazenados[i] : valorAtual;
                valorNovo = null;
                if (valorAnterior == null) {
                    continue;
                }
            } else {
                valorAnterior = valoresArmazenados != null ? valoresArmazenados[i] : null;
                valorNovo = valorAtual;
                if (!foiModificado(tipo, valorAnterior, valoresAtuais[i], valorNovo, sessao)) {
                    continue;
                }
            }

            ILogCampo campo = novaInstancia(getClasseDoLogCampo(entityManager));
            campo.setLog(log);
            campo.setNomeCampo(limitar(nomes[i], TAMANHO_MAXIMO_NOME_CAMPO));
            campo.setValorAnterior(texto(valorAnterior));
            campo.setValorNovo(texto(valorNovo));
            entityManager.persist(campo);
            campos.add(campo);
        }
        log.setCampos(campos);
    }

    /**
     * Brings the entity's value to the form of the stored one: a referenced entity becomes its id
     * (or the unique key it is joined by), read from the proxy without loading it.
     */
    private Object valorComparavel(Type tipo, Object valor, SessionImplementor sessao) {
        if (valor == null || !tipo.isEntityType()) {
            return valor;
        }
        if (valor instanceof HibernateProxy) {
            return ((HibernateProxy) valor).getHibernateLazyInitializer().getIdentifier();
        }
        EntityType tipoEntidade = (EntityType) tipo;
        EntityPersister persisterReferenciado = sessao.getFactory().getMetamodel()
                .entityPersister(tipoEntidade.getAssociatedEntityName());
        if (tipoEntidade.isReferenceToPrimaryKey()) {
            return persisterReferenciado.getIdentifier(valor, sessao);
        }
        return persisterReferenciado.getPropertyValue(valor, tipoEntidade.getRHSUniqueKeyPropertyName());
    }

    private boolean foiModificado(Type tipo, Object valorAnterior, Object valorOriginal, Object valorNovo,
            SessionImplementor sessao) {
        if (valorAnterior == null || valorNovo == null) {
            return valorAnterior != valorNovo;
        }
        SessionFactoryImplementor fabrica = sessao.getFactory();
        if (tipo.isEntityType()) {
            return !((EntityType) tipo).getIdentifierOrUniqueKeyType(fabrica).isEqual(valorAnterior, valorNovo, fabrica);
        }
        if (tipo.isComponentType()) {
            boolean[] verificaveis = new boolean[tipo.getColumnSpan(fabrica)];
            Arrays.fill(verificaveis, true);
            return tipo.isModified(valorAnterior, valorOriginal, verificaveis, sessao);
        }
        return !tipo.isEqual(valorAnterior, valorNovo, fabrica);
    }

    private String texto(Object valor) {
        if (valor == null) {
            return null;
        }
        String texto;
        if (valor instanceof byte[]) {
            texto = "(" + ((byte[]) valor).length + " bytes)";
        } else if (valor instanceof Date) {
            texto = new SimpleDateFormat(FORMATO_DATA).format((Date) valor);
        } else if (valor instanceof Enum) {
            texto = ((Enum<?>) valor).name();
        } else if (valor instanceof Object[]) {
            texto = Arrays.toString((Object[]) valor);
        } else {
            texto = valor.toString();
        }
        return limitar(texto, TAMANHO_MAXIMO_VALOR);
    }

    private String limitar(String texto, int tamanhoMaximo) {
        return texto.length() > tamanhoMaximo ? texto.substring(0, tamanhoMaximo) : texto;
    }

    private Class<? extends ILog> getClasseDoLog(EntityManager entityManager) {
        if (classeDoLog == null) {
            classeDoLog = buscarEntidade(entityManager, ILog.class);
        }
        return classeDoLog;
    }

    private Class<? extends ILogCampo> getClasseDoLogCampo(EntityManager entityManager) {
        if (classeDoLogCampo == null) {
            classeDoLogCampo = buscarEntidade(entityManager, ILogCampo.class);
        }
        return classeDoLogCampo;
    }

    /**
     * The log tables are mapped by the application, so their entity is the mapped entity that
     * implements the interface.
     */
    private <T> Class<? extends T> buscarEntidade(EntityManager entityManager, Class<T> interfaceDoLog) {
        for (jakarta.persistence.metamodel.EntityType<?> entidade : entityManager.getMetamodel().getEntities()) {
            if (interfaceDoLog.isAssignableFrom(entidade.getJavaType())) {
                return entidade.getJavaType().asSubclass(interfaceDoLog);
            }
        }
        throw new IllegalStateException("Nenhuma entidade mapeada implementa " + interfaceDoLog.getName());
    }

    private <T> T novaInstancia(Class<T> classe) {
        try {
            return classe.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Não foi possível instanciar " + classe.getName(), e);
        }
    }

}
