package br.com.seltebex.esocial.business.afastamento;

import br.com.seltebex.esocial.business.afastamento.vo.listagem.AfastamentoListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

/**
 * Backing object for the afastamento listing form: filter values, paging settings and the page of
 * results shown.
 */
public class AfastamentoFormularioListagem {

  private EsMensagens esMensagens;

  /**
   * Filters start as null. This class sets no defaults and does not check them.
   */
  private String      nome;
  private String      cpf;
  private String      matricula;
  private String      codMotAfast;
  private Date        dataInicio;
  private Date        dataFim;

  /**
   * Paging values are Integer and stay null until set. No default page number or page size is
   * applied, and no range is enforced here.
   */
  private Integer     numeroPaginaAtual;
  private Integer     registrosPorPagina;
  /**
   * The current page of listing rows. It stays null until a setter fills it.
   */
  private Pagina<AfastamentoListagemVO> pagina;

  public AfastamentoFormularioListagem() {
    // Created eagerly so getEsMensagens never returns null unless setEsMensagens is given null.
    this.esMensagens = new EsMensagens();
  }

  /**
   * Gets the value for esMensagens
   *
   * @return the esMensagens of this Object
   */
  public EsMensagens getEsMensagens() {
    return esMensagens;
  }

  /**
   * Gets the value for nome
   *
   * @return the nome of this Object
   */
  public String getNome() {
    return nome;
  }

  /**
   * Gets the value for cpf
   *
   * @return the cpf of this Object
   */
  public String getCpf() {
    return cpf;
  }

  /**
   * Gets the value for matricula
   *
   * @return the matricula of this Object
   */
  public String getMatricula() {
    return matricula;
  }

  /**
   * Gets the value for codMotAfast
   *
   * @return the codMotAfast of this Object
   */
  public String getCodMotAfast() {
    return codMotAfast;
  }

  /**
   * Gets the value for dataInicio
   *
   * @return the dataInicio of this Object
   */
  public Date getDataInicio() {
    return dataInicio;
  }

  /**
   * Gets the value for dataFim
   *
   * @return the dataFim of this Object
   */
  public Date getDataFim() {
    return dataFim;
  }

  /**
   * Gets the value for numeroPaginaAtual
   *
   * @return the numeroPaginaAtual of this Object
   */
  public Integer getNumeroPaginaAtual() {
    return numeroPaginaAtual;
  }

  /**
   * Gets the value for registrosPorPagina
   *
   * @return the registrosPorPagina of this Object
   */
  public Integer getRegistrosPorPagina() {
    return registrosPorPagina;
  }

  /**
   * Gets the value for pagina
   *
   * @return the pagina of this Object
   */
  public Pagina<AfastamentoListagemVO> getPagina() {
    return pagina;
  }

  /**
   * Sets the value for esMensagens
   *
   * @param esMensagens desired value to set
   */
  public void setEsMensagens(final EsMensagens esMensagens) {
    // Replaces the whole message holder, so any messages already added to the old one are dropped
    // from this form.
    this.esMensagens = esMensagens;
  }

  /**
   * Sets the value for nome
   *
   * @param nome desired value to set
   */
  public void setNome(final String nome) {
    this.nome = nome;
  }

  /**
   * Sets the value for cpf
   *
   * @param cpf desired value to set
   */
  public void setCpf(final String cpf) {
    this.cpf = cpf;
  }

  /**
   * Sets the value for matricula
   *
   * @param matricula desired value to set
   */
  public void setMatricula(final String matricula) {
    this.matricula = matricula;
  }

  /**
   * Sets the value for codMotAfast
   *
   * @param codMotAfast desired value to set
   */
  public void setCodMotAfast(final String codMotAfast) {
    this.codMotAfast = codMotAfast;
  }

  /**
   * Sets the value for dataInicio
   *
   * @param dataInicio desired value to set
   */
  public void setDataInicio(final Date dataInicio) {
    this.dataInicio = dataInicio;
  }

  /**
   * Sets the value for dataFim
   *
   * @param dataFim desired value to set
   */
  public void setDataFim(final Date dataFim) {
    this.dataFim = dataFim;
  }

  /**
   * Sets the value for numeroPaginaAtual
   *
   * @param numeroPaginaAtual desired value to set
   */
  public void setNumeroPaginaAtual(final Integer numeroPaginaAtual) {
    this.numeroPaginaAtual = numeroPaginaAtual;
  }

  /**
   * Sets the value for registrosPorPagina
   *
   * @param registrosPorPagina desired value to set
   */
  public void setRegistrosPorPagina(final Integer registrosPorPagina) {
    this.registrosPorPagina = registrosPorPagina;
  }

  /**
   * Sets the value for pagina
   *
   * @param pagina desired value to set
   */
  public void setPagina(final Pagina<AfastamentoListagemVO> pagina) {
    this.pagina = pagina;
  }

}
