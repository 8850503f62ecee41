/*
 * Serves the afastamento list, edit and rectify screens for the client taken from the session
 * token. Each public method opens its own Conexao in try-with-resources, so no connection outlives
 * a call. Every lookup is scoped by the client id that EsocialSessaoJwt gives for
 * SistemaIds.ESOCIAL. Results and problems go back inside the same form object, through its
 * EsMensagens, rather than through exceptions. Only retificar writes, inside one transaction that
 * is committed only when no warning or error was recorded.
 */
package br.com.seltebex.esocial.business.afastamento;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.ValidacaoComum;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoVO;
import br.com.seltebex.esocial.business.afastamento.vo.listagem.AfastamentoListagemVO;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AfastamentoBusiness {

  /**
   * Session kept for the object's lifetime; it supplies both the connection and the client id that
   * every query is filtered by.
   */
  private EsocialSessaoJwt sessaoJwt;


  public AfastamentoBusiness(EsocialSessaoJwt sessaoJwt) {
    this.sessaoJwt = sessaoJwt;
  }

  /**
   * A null form is replaced by a default one, so the persistence layer always receives a filter
   * object and the caller always gets a form back.
   */
  public AfastamentoFormularioListagem listar(AfastamentoFormularioListagem formulario) {

    if (formulario == null) {
      formulario = new AfastamentoFormularioListagem();
    }

    try (Conexao conexao = new Conexao(sessaoJwt)) {

      // The form itself acts as the filter and paging request, and the client id limits the page
      // to that client's records.
      Pagina<AfastamentoModel> paginaModel =
          new AfastamentoPersistence(conexao).listarPaginado(formulario,
              sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));

      // The total count is taken from the model page, so paging reflects the whole result and not
      // only the converted records.
      formulario.setPagina(
          new Pagina<AfastamentoListagemVO>(conveteModelParaVO(paginaModel.getRegistros()),
              paginaModel.getQuantidadeTotal()));

    }

    return formulario;
  }

  /**
   * A null record list yields an empty list, so the page never holds null records.
   */
  private List<AfastamentoListagemVO> conveteModelParaVO(List<AfastamentoModel> listaModel) {

    List<AfastamentoListagemVO> listaVOs = new ArrayList<>();

    if (listaModel != null) {
      listaModel.stream()
          .forEach(registro -> listaVOs.add(new AfastamentoListagemVO(registro)));
    }
    return listaVOs;
  }

  public AfastamentoFormularioEdicao buscar(BigInteger idAfastamento) {

    try (Conexao conexao = new Conexao(sessaoJwt)) {

      AfastamentoModel model =
          new AfastamentoPersistence(conexao).buscarAfastamento(idAfastamento);

      AfastamentoFormularioEdicao formulario = new AfastamentoFormularioEdicao();

      // A missing id and an id owned by another client produce the same error, so the two cases
      // cannot be told apart; the form's afastamento stays null in both.
      if (model == null
          || !sessaoJwt.getIdCliente(SistemaIds.ESOCIAL).equals(model.getIdCliente())) {
        formulario.getEsMensagens().adicionarNovoErro("Afastamento não encontrado");
      } else {
        formulario.setAfastamento(new AfastamentoVO(model));
      }

      return formulario;

    }
  }

  /**
   * Validates, resolves the worker's contract, loads the existing record and only then opens a
   * transaction for the rectification, so every early return happens before any write.
   */
  public AfastamentoFormularioEdicao retificar(BigInteger idAfastamento,
      AfastamentoFormularioEdicao formulario) {

    if (formulario == null) {
      formulario = new AfastamentoFormularioEdicao();
    }

    try (Conexao conexao = new Conexao(sessaoJwt)) {
      UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

      // The configuration and employer check runs first, and any warning as well as any error
      // stops the call before any data is read.
      formulario.getEsMensagens().adicionar(
          ValidacaoComum.validarSeExisteConfiguracaoEEmpregador(conexao, idCliente));

      if (formulario.getEsMensagens().contemAvisoOuErro()) {
        return formulario;
      }

      if (formulario.getAfastamento() == null) {
        formulario.getEsMensagens().adicionarNovoErro("Afastamento não informado");
        return formulario;
      }

      // CPF and matricula from ideVinculo are the keys used to find the contract.
      String cpf = formulario.getAfastamento().getIdeVinculo().getCpfTrab();
      String matricula = formulario.getAfastamento().getIdeVinculo().getMatricula();

      ContratoTrabalhadorComVinculoModel contratoComVinculoModel = null;
      ContratoTrabalhadorSemVinculoModel contratoSemVinculoModel = null;
      AfastamentoModel afastamentoModel = null;
      AfastamentoModel afastamentoModelComInicioNoContrato = null;

      AfastamentoPersistence persistence = new AfastamentoPersistence(conexao);

      // The with-vínculo contract is tried first; the sem-vínculo one is read only when it is
      // absent. afastamentoModelComInicioNoContrato is loaded only on the sem-vínculo path, so the
      // with-vínculo path passes null.
      contratoComVinculoModel = persistence.buscarContratoComVinculo(cpf, matricula, idCliente);

      if (contratoComVinculoModel == null) {
        contratoSemVinculoModel = persistence.buscarContratoSemVinculo(cpf, matricula, idCliente);

        if (contratoSemVinculoModel == null) {

          formulario.getEsMensagens().adicionarNovoErro("Contrato não encontrado");
          return formulario;
        } else {
          afastamentoModelComInicioNoContrato =
              persistence.buscarAfastamentoComInicioNoContrato(cpf, matricula, idCliente);
        }
      }

      // A null result is not rejected and is passed on to AfastamentoRetificar; only a record that
      // belongs to another client stops the call here.
      afastamentoModel = persistence.buscarAfastamento(idAfastamento);

      if (afastamentoModel != null && !idCliente.equals(afastamentoModel.getIdCliente())) {
        formulario.getEsMensagens().adicionarNovoErro("Afastamento não encontrado");
        return formulario;
      }

      conexao.beginTransaction();

      try {

        // Exactly one contract is non-null at this point, and it selects which
        // AfastamentoRetificar.retificar overload runs.
        if (contratoComVinculoModel != null) {

          formulario.getEsMensagens().adicionar(
              AfastamentoRetificar.retificar(formulario.getAfastamento(), afastamentoModel,
                  contratoComVinculoModel, afastamentoModelComInicioNoContrato, idCliente,
                  conexao));
        } else {

          formulario.getEsMensagens().adicionar(
              AfastamentoRetificar.retificar(formulario.getAfastamento(), afastamentoModel,
                  contratoSemVinculoModel, afastamentoModelComInicioNoContrato, idCliente,
                  conexao));
        }


        // A warning alone is enough to roll back the rectification.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {

          conexao.rollbackTransaction();
          return formulario;
        } else {

          conexao.commitTransaction();

        }

      } catch (Exception e) {

        conexao.rollbackTransaction();
        e.printStackTrace();

        // Messages gathered so far are replaced, so after an exception the form carries only the
        // error with the exception text.
        formulario.setEsMensagens(new EsMensagens());
        formulario.getEsMensagens().adicionarNovoErro("Erro ao retificar registro." + e);
      }
    }

    return formulario;
  }

}
