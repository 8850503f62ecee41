/*
 * Carries the contract listing's filters, paging request and result page.
 * ContratoComVinculoBusiness.listar passes the form to the persistence layer, then stores the page
 * of ContratoComVinculoListagemVO rows back on the same object. The filters are name, CPF,
 * category code, registration and a start and end date. How each filter is matched is decided
 * where the form is read.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.listagem.ContratoComVinculoListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.Date;

public class ContratoComVinculoFormularioListagem {
	
	/**
	 * Starts non-null, so messages can be added without a check.
	 */
	private EsMensagens esMensagens = new EsMensagens();
	
	private String nome;
	private String cpf;
	private String codCateg;
	private String matricula;
	/**
	 * The date bounds start null, like every other filter here.
	 */
	private Date dataInicio;
	private Date dataFim;

	/**
	 * The requested page number and page size both start null until the screen sets them.
	 */
	private Integer numeroPaginaAtual;
	private Integer registrosPorPagina;

	/**
	 * Written by listar with the converted rows and the total record count, and null until a
	 * listing has run.
	 */
	private Pagina<ContratoComVinculoListagemVO> paginaContrato;
	
	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public String getNome() {
		return nome;
	}

	public String getCpf() {
		return cpf;
	}

	public String getCodCateg() {
		return codCateg;
	}

	public String getMatricula() {
		return matricula;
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

	public Pagina<ContratoComVinculoListagemVO> getPaginaContrato() {
		return paginaContrato;
	}

	public void setEsMensagens(EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public void setCodCateg(String codCateg) {
		this.codCateg = codCateg;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	public void setNumeroPaginaAtual(Integer numeroPaginaAtual) {
		this.numeroPaginaAtual = numeroPaginaAtual;
	}

	public void setRegistrosPorPagina(Integer registrosPorPagina) {
		this.registrosPorPagina = registrosPorPagina;
	}

	public void setPaginaContrato(Pagina<ContratoComVinculoListagemVO> paginaContrato) {
		this.paginaContrato = paginaContrato;
	}

}
