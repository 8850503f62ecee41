/*
 * Form object for the contract listing. It holds filter values (name, CPF, registration, category
 * code and a date range), the requested page number and page size, the resulting page of VOs and a
 * message container. It has no logic: every field is read and written through a plain getter and
 * setter.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.listagem.CadIniTrabComVinculoListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class CadastroInicialTrabalhadorComVinculoFormularioListagem {

	/**
	 * Starts as an empty container, so getEsMensagens returns null only if a null is set.
	 */
	private EsMensagens esMensagens = new EsMensagens();
	private String nome;
	private String cpf;
	private String matricula;
	private String codCateg;
	private Date dataInicio;
	private Date dataFim;
	/**
	 * The paging inputs are boxed Integers and stay null until set; no default is supplied here.
	 */
	private Integer numeroPaginaAtual;
	private Integer registrosPorPagina;
	/**
	 * Page of listing VOs; null until set.
	 */
	private Pagina<CadIniTrabComVinculoListagemVO> paginaContrato;

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public String getNome() {
		return nome;
	}

	public String getCpf() {
		return cpf;
	}

	public String getMatricula() {
		return matricula;
	}

	public String getCodCateg() {
		return codCateg;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public Integer getNumeroPaginaAtual() {
		return numeroPaginaAtual;
	}

	public Integer getRegistrosPorPagina() {
		return registrosPorPagina;
	}

	public Pagina<CadIniTrabComVinculoListagemVO> getPaginaContrato() {
		return paginaContrato;
	}

	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}

	public void setDataInicio(final Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public void setDataFim(final Date dataFim) {
		this.dataFim = dataFim;
	}

	public void setNumeroPaginaAtual(final Integer numeroPaginaAtual) {
		this.numeroPaginaAtual = numeroPaginaAtual;
	}

	public void setRegistrosPorPagina(final Integer registrosPorPagina) {
		this.registrosPorPagina = registrosPorPagina;
	}

	public void setPaginaContrato(final Pagina<CadIniTrabComVinculoListagemVO> paginaContrato) {
		this.paginaContrato = paginaContrato;
	}



}
