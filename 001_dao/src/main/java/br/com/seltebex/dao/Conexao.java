/*
 * Wraps a JPA EntityManager together with the logged-in user, offering inserts, updates, physical
 * and logical deletions, JPQL and native queries with named parameters, pagination and manual
 * transaction control. Writes to entities implementing EntidadeComLog fill the audit fields
 * (creator, updater and their dates) from usuarioLogado, and updates and deletions also pass the
 * entity to a lazily created RegistraLogCompleto first. Most write methods flush right away, so
 * database errors surface at the call rather than at commit. No method here opens a transaction by
 * itself: callers begin, commit or roll back around the writes and call close when done, which
 * try-with-resources does for them.
 */
package br.com.seltebex.dao;

import br.com.seltebex.dao.log.RegistraLogCompleto;
import br.com.seltebex.utils.dao.interfaces.EntidadeComLog;
import br.com.seltebex.utils.dao.interfaces.EntidadeComLogEExclusaoLogica;
import br.com.seltebex.utils.dao.interfaces.UsuarioLogado;

import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;
import jakarta.persistence.NonUniqueResultException;
import jakarta.persistence.Query;

import java.security.InvalidParameterException;
import java.util.List;

public class Conexao implements AutoCloseable {

    /**
     * Closed by close() in every case, including when it was handed in through the first
     * constructor.
     */
    private final EntityManager entityManager;
    /**
     * May be null; only the audited write paths need it, and they fail with
     * InvalidParameterException when it or its id is missing.
     */
    private final UsuarioLogado usuarioLogado;
    /**
     * Created on first use by getRegistrarLogCompleto and then reused, so one logger serves every
     * write on this connection.
     */
    private RegistraLogCompleto registraLogCompleto;

    /**
     * The supplied manager becomes owned by this object, since close() closes it.
     */
    public Conexao(EntityManager entityManager,UsuarioLogado usuario){
        this.entityManager = entityManager;
        this.usuarioLogado = usuario;
    }

    public Conexao(UsuarioLogado usuario) {
        try {
            this.usuarioLogado=usuario;
            // Any failure while opening the manager is rethrown as a RuntimeException that keeps
            // the original cause.
            this.entityManager = PersistenceManagerFactory.createEntityManager();
        } catch (Exception e) {
            throw new RuntimeException("Erro ao tentar obter conexao ao banco de dados.", e);
        }
    }

    /**
     * Contrutor da conexao que permite especificar se a conexao que sera aberta eh para a segunda base de dados
     */
    public Conexao(UsuarioLogado usuario, Boolean conexao2) {
        try { 
          this.usuarioLogado=usuario;
          
          // A null conexao2 makes this comparison unbox and throw NullPointerException, which the
          // catch below reports as the same connection error.
          if(conexao2 == true) {
              this.entityManager = PersistenceManagerFactory.createEntityManager2();
          }else {
              this.entityManager = PersistenceManagerFactory.createEntityManager();
          }
        } catch (Exception e) {
            throw new RuntimeException("Erro ao tentar obter conexao ao banco de dados.", e);
        }
    }

    
    public <T> T atualizar(T entidade) {
        // For audited entities the full log is recorded first and only then are the simple audit
        // fields stamped; creator fields are kept when already present, while updater and update
        // date are overwritten.
        if (entidade instanceof EntidadeComLog) {
            getRegistrarLogCompleto().registrarLogCompletoAtualizacao((EntidadeComLog) entidade);
            entidade=(T)setaCamposDeLogSimples((EntidadeComLog) entidade);
        }
        // The managed copy returned by merge is handed back to the caller, so later changes to
        // that object are tracked.
        entidade = entityManager.merge(entidade);    //faz atualizacao dos dados no banco
        entityManager.flush();    //sincroniza com o banco imediatamente
        
        return entidade;
    }

    /**
     * Returns the number of affected rows and does not flush, unlike the entity write methods.
     */
    public int atualizarNativo(ConsultaComParametros consulta) {
        Query query= entityManager.createNativeQuery(consulta.getConsulta().toString().trim());
        
        // A null parameter map means the statement has no named parameters; the same check is
        // repeated in the other query methods.
        if(consulta.getParametros() !=null) {
            for (String chave : consulta.getParametros().keySet()) {
                query.setParameter(chave, consulta.getParametros().get(chave));
            }
        }
        return query.executeUpdate();
    }
    

    public void beginTransaction() {
        entityManager.getTransaction().begin();
    }

    public <T> T buscar(Class<T> clazz, Object key) {
        // Returns null when no row has this key.
        return entityManager.find(clazz, key);
    }

    public <T> List<T> buscar(ConsultaComParametros consulta) {
        Query query= entityManager.createQuery(consulta.getConsulta().toString().trim());
        
        if(consulta.getParametros() !=null) {
            for (String chave : consulta.getParametros().keySet()) {
                query.setParameter(chave, consulta.getParametros().get(chave));
            }
        }
        
        return query.getResultList();
    }

    public final <T> List<T> buscarPaginada(ConsultaComParametros consulta, Integer numeroPaginaAtual, Integer registrosPorPagina) {
        // Pages are 1-based: page 3 with 20 rows per page gives first result (3-1)*20 = 40, and
        // page 1 gives 0; a null page or size fails on unboxing.
        Integer primeiroResultado = (numeroPaginaAtual-1) * registrosPorPagina;
        Query query= entityManager.createQuery(consulta.getConsulta().toString().trim());
        
        query.setFirstResult(primeiroResultado);
        query.setMaxResults(registrosPorPagina);
        
        if(consulta.getParametros() !=null) {
            for (String chave : consulta.getParametros().keySet()) {
                query.setParameter(chave, consulta.getParametros().get(chave));
            }
        }
        
        return query.getResultList();
    }

    public final <T> List<T> buscarPaginadaSqlNativo(ConsultaComParametros consulta, Integer numeroPaginaAtual, Integer registrosPorPagina) {
        Query query= entityManager.createNativeQuery(consulta.getConsulta().toString().trim());
        
        // Same 1-based page arithmetic as buscarPaginada, applied to a native SQL query.
        Integer primeiroResultado = (numeroPaginaAtual-1) * registrosPorPagina;
        query.setFirstResult(primeiroResultado);
        query.setMaxResults(registrosPorPagina);
        
        if(consulta.getParametros() !=null) {
            for (String chave : consulta.getParametros().keySet()) {
                query.setParameter(chave, consulta.getParametros().get(chave));
            }
        }
        
        return query.getResultList();
    }

    public final <T> T buscarPrimeiroResultado(ConsultaComParametros consulta) {
        Query query= entityManager.createQuery(consulta.getConsulta().toString().trim());
        T primeiroResultado=null;
        try{
            // Limiting to one row returns the first row in the query's own ordering, or null when
            // the query returns nothing.
            query.setFirstResult(0);
            query.setMaxResults(1);
            if(consulta.getParametros() !=null) {
                for (String chave : consulta.getParametros().keySet()) {
                    query.setParameter(chave, consulta.getParametros().get(chave));
                }
            }
       
            List<T> lista= query.getResultList();
            if(!lista.isEmpty()) {
                primeiroResultado= lista.iterator().next();
            }
        }
        catch(NoResultException e) {
          
        }
        return primeiroResultado;
    }

    public final <T> T buscarResultadoUnico(ConsultaComParametros consulta) {
        Query query= entityManager.createQuery(consulta.getConsulta().toString().trim());
        T resultado = null;

        try{
            if(consulta.getParametros() !=null) {
                for (String chave : consulta.getParametros().keySet()) {
                    query.setParameter(chave, consulta.getParametros().get(chave));	
                }
            }

            // The query runs twice: the list only checks for emptiness, so zero rows give null,
            // and getSingleResult then throws NonUniqueResultException when more than one row
            // matches.
            List<T> lista= query.getResultList();
            if (lista.size() > 0) {
                resultado =  (T) query.getSingleResult();
            }
        }
        
        catch(NoResultException noResult) {
            resultado=null;
        }
        catch(NonUniqueResultException noUniqueResult){
            throw noUniqueResult;
        }
        return resultado;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
	public final Object buscarResultadoUnicoNativo(ConsultaComParametros consulta) {
        Query query= entityManager.createNativeQuery(consulta.getConsulta().toString().trim());
        Object retorno = null;

        try {
            if(consulta.getParametros() !=null) {
                for (String chave : consulta.getParametros().keySet()) {
                    query.setParameter(chave, consulta.getParametros().get(chave));	
                }
            }

            // Uniqueness is checked on the list itself, so the query runs once: two or more rows
            // throw, none gives null, and one row is returned as is, which for native queries is
            // an Object[] when several columns are selected.
            List lista=query.getResultList();
            if(lista.size()>1) {
                throw new NonUniqueResultException();
            }
            if(lista.size()>0) { 
                retorno =  lista.get(0);
            }
        }
        
        catch(NoResultException noResult) {
            retorno=null;
        }
        catch(NonUniqueResultException noUniqueResult){
            throw noUniqueResult;
        }
        return retorno;
    }

    public final List<Object> buscarSqlNativo(ConsultaComParametros consulta) {
        Query query= entityManager.createNativeQuery(consulta.getConsulta().toString().trim());

        if(consulta.getParametros() !=null) {
            for (String chave : consulta.getParametros().keySet()) {
                query.setParameter(chave, consulta.getParametros().get(chave));	
            }
        }
        return query.getResultList();
    }

    public final <T> List<T> buscarSqlNativo(Class<T> clazz, ConsultaComParametros consulta) {
        // Rows are mapped to the given class; here the parameter map is used directly, so it must
        // not be null.
        Query query= entityManager.createNativeQuery(consulta.getConsulta().toString().trim(), clazz);
        consulta.getParametros().forEach(query::setParameter);
        return query.getResultList();
    }

    public void clearEntityManager() {
        // Detaches every managed entity; changes not yet flushed are discarded.
        entityManager.clear();		
    }

    @Override
    public void close() {
        entityManager.close();
    }

    public void commitTransaction() {
        entityManager.getTransaction().commit();
    }

    public <T> void excluir(T entidade) {
        // The log is recorded before the row disappears, while the entity still holds its values.
        if (entidade instanceof EntidadeComLog) {
            getRegistrarLogCompleto().registrarLogCompletoExclusao((EntidadeComLog)entidade);
         }
        
        entidade = entityManager.merge(entidade);//No caso de um objeto "detached", entau primeiro estah trazendo para persistencia, e depois excluindo fisicamente
        entityManager.remove(entidade);
        entityManager.flush(); //sincroniza mudancas com o banco imediatamente (vai gerar a exclusao imediatamente)
    }

    /**
     * usuarioLogado must be set, since it is read directly before the logger checks for it; the
     * excluder and exclusion date are set before logging so the log sees them.
     */
    public EntidadeComLogEExclusaoLogica excluirLogicamente(EntidadeComLogEExclusaoLogica entidade) {
        entidade.setIdUsuarioExcluidor(this.usuarioLogado.getIdUsuario());
        entidade.setDataExclusao(getRegistrarLogCompleto().getDataAtual());
        getRegistrarLogCompleto().registrarLogCompletoExclusaoLogica(entidade);
        // The managed copy returned by merge is discarded, so the caller keeps the instance it
        // passed in, and changes made to it afterwards are not tracked.
        entityManager.merge(entidade);
        entityManager.flush(); //sincroniza mudancas com o banco imediatamente (vai gerar a exclusao imediatamente)
        return entidade;
    }

    public EntidadeComLogEExclusaoLogica reverterExclusaoLogica(EntidadeComLogEExclusaoLogica entidade) {

        // Logged before the exclusion fields are cleared, so the log sees the entity still marked
        // as deleted.
        getRegistrarLogCompleto().registrarLogCompletoAtualizacao(entidade);
        
        entidade.setIdUsuarioExcluidor(null);
        entidade.setDataExclusao(null);
        
        entityManager.merge(entidade);
        entityManager.flush(); //sincroniza mudancas com o banco imediatamente
        
        return entidade;
    }

    public void executarHql(ConsultaComParametros operacao) {
        Query query= entityManager.createQuery(operacao.getConsulta().toString().trim());

        if(operacao.getParametros() !=null) {
            for (String chave : operacao.getParametros().keySet()) {
                query.setParameter(chave, operacao.getParametros().get(chave));
            }
        }
        
        // Bulk JPQL statements bypass the persistence context, so entities already loaded can keep
        // old values until clearEntityManager or a reload.
        query.executeUpdate();
        entityManager.flush();
    }

    public final int executarSql(ConsultaComParametros operacao) {
        Query query= entityManager.createNativeQuery(operacao.getConsulta().toString().trim());

        if(operacao.getParametros() !=null) {
            for (String chave : operacao.getParametros().keySet()) {
                query.setParameter(chave, operacao.getParametros().get(chave));	
            }
        }
        // Returns the affected row count; no flush follows, unlike executarHql.
        return query.executeUpdate();
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    public <T> T getReference(Class<T> clazz, Object key) {
        return entityManager.getReference(clazz, key);
    }

    @SuppressWarnings("deprecation")
	public Long getValorDaSequenceIncrementando(String nomeDaSequence) {
        ConsultaComParametros consulta= new ConsultaComParametros();
        consulta.concatenar("SELECT nextval("+nomeDaSequence+")");
        Number result = (Number)buscarResultadoUnicoNativo(consulta);
        return result.longValue();
    }

    public <T> T inserir(T entidade) {
        // Creator and creation date are filled only when null, and updater and update date are
        // always stamped, even on a first insert.
        if (entidade instanceof EntidadeComLog) {
            entidade=(T)setaCamposDeLogSimples((EntidadeComLog) entidade);
        }
        // After persist and flush the same instance is managed and any generated id is assigned,
        // so it is returned rather than a copy.
        entityManager.persist(entidade);
        entityManager.flush(); //sincroniza mudancas com o banco imediatamente
        return entidade;
    }

    public <T> List<T> listar(Class<T> clazz) {
        ConsultaComParametros consulta= new ConsultaComParametros();
        // Builds JPQL from the fully qualified class name, so a class br.x.Foo gives from
        // br.x.Foo.
        consulta.concatenar("from "+clazz.getName());
        return buscar(consulta);
    }

    public <T> List<T> listar(Class<T> clazz, String orderByFields) {
        ConsultaComParametros consulta= new ConsultaComParametros();
        // orderByFields goes into the query text as is, for example nome desc, so it must name
        // entity attributes, not columns.
        consulta.concatenar("from "+clazz.getName()+" order by "+orderByFields);
        return buscar(consulta);
    }

    public void rollbackTransaction() {
        // The check lets this be called from a catch block even when begin failed or commit
        // already ended the transaction.
        if (entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().rollback();
        }
    }

    private RegistraLogCompleto getRegistrarLogCompleto() {
        // The user check comes before creation, so a missing user fails on every call, not only
        // the first.
        if(usuarioLogado==null) {
            throw new InvalidParameterException("Setar o UsuarioLogado é obrigatório para alterações de entidades com log");
        }
        
        if(registraLogCompleto==null) {
            registraLogCompleto=new RegistraLogCompleto(this, usuarioLogado);
        }
        
        return registraLogCompleto;
    }

    /**
     * Método chamado em operações de inserção e atualização para colocar as informações da última
     * atualização que foram prometidas pelo EntidadeComLog
     */
    private EntidadeComLog setaCamposDeLogSimples(EntidadeComLog entidade) {
        // Both the user and its id are required, because the id is what gets stored in the audit
        // fields.
        if(this.usuarioLogado==null || this.usuarioLogado.getIdUsuario()==null) {
            throw new InvalidParameterException("Setar o UsuarioLogado é obrigatório para alterações de entidades com log");
        }else{
            // Creator and creation date are set once and then kept across updates, while the
            // updater fields below change on each call.
            if(entidade.getIdUsuarioCriador() == null) {
                entidade.setIdUsuarioCriador(this.usuarioLogado.getIdUsuario());
            }
            
            if(entidade.getDataCriacao()==null) {
                entidade.setDataCriacao(getRegistrarLogCompleto().getDataAtual());
            }
            entidade.setIdUsuarioAtualizador(this.usuarioLogado.getIdUsuario());
        	entidade.setDataAtualizacao(getRegistrarLogCompleto().getDataAtual());
        }
        return  entidade;	
    }
    /**
     * Indica se a transação está ativa.
     */
    public boolean transacaoEstaAtiva() {
        return getEntityManager().getTransaction().isActive();
    }



/**
 * Insere a entidade preenchendo os campos de criação; o atualizador e a data de atualização
 * só são preenchidos quando a entidade já possui criador e não possui usuário de integração.
 */
    public <T> T inserirSemLogAtualizacao(T entidade) {
        if (entidade instanceof EntidadeComLog) {
            entidade=(T)setaCamposDeLogSimplesSemAtualizacao((EntidadeComLog) entidade);
        }
        entityManager.persist(entidade);
        entityManager.flush(); //sincroniza mudancas com o banco imediatamente
        return entidade;
    }

    private EntidadeComLog setaCamposDeLogSimplesSemAtualizacao(EntidadeComLog entidade) {
        if(this.usuarioLogado==null || this.usuarioLogado.getIdUsuario()==null) {
            throw new InvalidParameterException("Setar o UsuarioLogado é obrigatório para alterações de entidades com log");
        }else{
            // An integration user overrides any existing creator, and this branch leaves the
            // updater fields untouched. Only EntidadeComLogEExclusaoLogica can carry one.
            if(entidade instanceof EntidadeComLogEExclusaoLogica comExclusao && comExclusao.getIdUsuarioIntegracao() != null){
                entidade.setIdUsuarioCriador(comExclusao.getIdUsuarioIntegracao());
            }else if(entidade.getIdUsuarioCriador() == null) {
                entidade.setIdUsuarioCriador(this.usuarioLogado.getIdUsuario());
            }else{
                entidade.setIdUsuarioAtualizador(this.usuarioLogado.getIdUsuario());
               entidade.setDataAtualizacao(getRegistrarLogCompleto().getDataAtual());
            }

            // The creation date is filled when missing in all three branches above, including the
            // integration-user case.
            if(entidade.getDataCriacao()==null) {
                entidade.setDataCriacao(getRegistrarLogCompleto().getDataAtual());
            }
        }
        return  entidade;
    }
}
